package com.ixvonix.lib;

import java.util.HashSet;
import java.util.Set;

/**
 * A node of a dependency graph. Keeps the set of its dependents ({@link #dependents}) and the set
 * of its dependencies ({@link #dependencies}).
 */
public class DependencyNode {

	/**
	 * Sets hold each edge at most once. Nodes are matched by identity, since equals is not
	 * overridden here.
	 */
	public final Set<DependencyNode> dependents = new HashSet<>();
	public final Set<DependencyNode> dependencies = new HashSet<>();
	public final ComponentSpec<?> provider;

	public DependencyNode(ComponentSpec<?> provider) {this.provider = provider;}

	/**
	 * True for a node with no dependencies.
	 */
	public boolean hasNoDependencies() {return dependencies.isEmpty();}
}
