/*
 * Model for one award record that serves both as the table row and as the JSON shape; its JSON key
 * names equal the column names in the database schema. The four-argument constructor rejects null
 * strings. The no-argument constructor fills empty strings and zero so the JSON mapper can create
 * an object first and set fields afterward. equals, hashCode and toString use all four fields.
 */
package com.grid.event.database.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.ixvonix.lib.Strings;
import kotlin.jvm.internal.Intrinsics;
import java.io.Serializable;

@JsonObject
public final class EventAwardInfo implements Serializable {

    /**
     * Stored as the table's primary key, so two records with the same value replace or collide
     * with each other in the database.
     */
    @JsonField(name = "event_id_jigsaw_position")
    public String eventIdJigsawPosition;

    @JsonField(name = "title")
    public String title;

    @JsonField(name = "image_url")
    public String imgUrl;

    @JsonField(name = "award_time")
    public long awardTime;

    /**
     * Each Kotlin check throws on a null argument, so only non-null strings enter through this
     * constructor.
     */
    public EventAwardInfo(String eventIdJigsawPosition, String title, String imgUrl, long awardTime) {
        Intrinsics.checkNotNullParameter(eventIdJigsawPosition, "eventIdJigsawPosition");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(imgUrl, "imgUrl");
        this.eventIdJigsawPosition = eventIdJigsawPosition;
        this.title = title;
        this.imgUrl = imgUrl;
        this.awardTime = awardTime;
    }

    public EventAwardInfo() {
        this("", "", "", 0);
    }

    @Override
    public boolean equals(Object other) {
        // Intrinsics.areEqual treats two nulls as equal, so records whose public string fields
        // were later set to null still compare without throwing.
        if (this == other) {
            return true;
        }
        if (!(other instanceof EventAwardInfo)) {
            return false;
        }
        EventAwardInfo eventAwardInfo = (EventAwardInfo) other;
        if (!Intrinsics.areEqual(this.eventIdJigsawPosition, eventAwardInfo.eventIdJigsawPosition)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, eventAwardInfo.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.imgUrl, eventAwardInfo.imgUrl)) {
            return false;
        }
        return this.awardTime == eventAwardInfo.awardTime;
    }

    @Override
    public int hashCode() {
        // Starts from the key's hash times 31, folds in title and imgUrl through Strings.hashStep,
        // then adds the award time's hash. Unlike equals, it calls
        // eventIdJigsawPosition.hashCode() directly, so that field must be non-null here.
        return Long.hashCode(this.awardTime) + Strings.hashStep(this.imgUrl, Strings.hashStep(this.title, this.eventIdJigsawPosition.hashCode() * 31, 31), 31);
    }

    @Override
    public String toString() {
        // Produces the form EventAwardInfo(eventIdJigsawPosition=…, title=…, imgUrl=…,
        // awardTime=…), with the field values in place of the dots.
        return Strings.newBuilder("EventAwardInfo(eventIdJigsawPosition=").append(this.eventIdJigsawPosition).append(", title=").append(this.title).append(", imgUrl=").append(this.imgUrl).append(", awardTime=").append(this.awardTime).append(')').toString();
    }
}
