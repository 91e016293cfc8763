package com.norsalix.art.model;

/**
 * What a screen hands its activity (ActivityCallFragmentListener.setListener) so the activity can
 * reach the screen's hint controls.
 */
public interface HintControlInterface {
}
