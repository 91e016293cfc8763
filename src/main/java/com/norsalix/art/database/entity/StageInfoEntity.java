/*
 * Holds one stage's data as public mutable fields for LoganSquare JSON mapping and Java
 * serialization: a stage number plus id, img1, img2 and config strings. The constructor keeps all
 * four strings non-null, which hashCode depends on, and equals compares all five fields.
 */
package com.norsalix.art.database.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import kotlin.jvm.internal.Intrinsics;
import com.ixvonix.lib.Strings;

import java.io.Serializable;

@JsonObject
public final class StageInfoEntity implements Serializable {

    @JsonField(name = "stage")
    public int stage;

    @JsonField(name = "id")
    public String id;

    @JsonField(name = "img_1")
    public String img1;

    @JsonField(name = "img_2")
    public String img2;

    @JsonField(name = "config")
    public String config;

    /**
     * Supplies the zero stage and empty strings that parsed JSON then overwrites.
     */
    @SuppressWarnings("unused")
    public StageInfoEntity() {
        this(0, "", "", "", "");
    }

    public StageInfoEntity(final int stage,
                           final String id,
                           final String img1,
                           final String img2,
                           final String config) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(img1, "img1");
        Intrinsics.checkNotNullParameter(img2, "img2");
        Intrinsics.checkNotNullParameter(config, "config");

        this.stage = stage;
        this.id = id;
        this.img1 = img1;
        this.img2 = img2;
        this.config = config;
    }

    @Override
    public String toString() {
        return Strings.newBuilder("StageInfoEntity(stage=").append(stage)
                .append(", id=").append(id)
                .append(", img1=").append(img1)
                .append(", img2=").append(img2)
                .append(", config=").append(config)
                .append(')').toString();
    }

    @Override
    public int hashCode() {
        // The stage times 31 seeds the hash, Strings.hashStep folds in id, img1 and img2 in that
        // order, and config's own String.hashCode is added last without a further multiply.
        int result = stage * 31;
        result = Strings.hashStep(id, result, 31);
        result = Strings.hashStep(img1, result, 31);
        result = Strings.hashStep(img2, result, 31);
        return config.hashCode() + result;
    }

    @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StageInfoEntity)) {
            return false;
        }
        final StageInfoEntity stageInfoEntity = (StageInfoEntity) other;
        // Strings are compared with Intrinsics.areEqual, which treats two nulls as equal, so
        // equals still works if a public field was later set to null.
        return stage == stageInfoEntity.stage && Intrinsics.areEqual(id, stageInfoEntity.id) &&
                Intrinsics.areEqual(img1, stageInfoEntity.img1) &&
                Intrinsics.areEqual(img2, stageInfoEntity.img2) &&
                Intrinsics.areEqual(config, stageInfoEntity.config);
    }
}
