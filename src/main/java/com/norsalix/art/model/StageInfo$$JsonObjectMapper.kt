package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.ixvonix.lib.e40
import com.ixvonix.lib.h40
import com.ixvonix.lib.k40

class `StageInfo$$JsonObjectMapper` : JsonMapper<StageInfo>() {
    /**
     * Returns null when the input is not a START_OBJECT, and otherwise reads fields until
     * END_OBJECT.
     */
    override fun parse(h: h40): StageInfo? {
        val stageInfo: StageInfo = StageInfo()
        if (h.m() == null) {
            h.B0()
        }
        if (h.m() != k40.START_OBJECT) {
            h.C0()
            return null
        }
        while (h.B0() !== com.ixvonix.lib.k40.END_OBJECT) {
            val fieldName = h.h()
            h.B0()
            parseField(stageInfo, fieldName, h)
            h.C0()
        }
        return stageInfo
    }

    /**
     * Names not matched here are ignored, and those fields keep their StageInfo() defaults.
     */
    override fun parseField(stageInfo: StageInfo?, fieldName: String?, LoganSquarePlaceHolder: h40?) {
        if ("config" == fieldName) {
            stageInfo!!.config = LoganSquarePlaceHolder!!.z0(null)
        } else if ("id" == fieldName) {
            stageInfo!!.id = LoganSquarePlaceHolder!!.z0(null)
        } else if ("image1" == fieldName) {
            stageInfo!!.image1 = LoganSquarePlaceHolder!!.z0(null)
        } else if ("image2" == fieldName) {
            stageInfo!!.image2 = LoganSquarePlaceHolder!!.z0(null)
        } else if ("status" == fieldName) {
            stageInfo!!.status = LoganSquarePlaceHolder!!.z0(null)
        }
    }

    override fun serialize(stageInfo: StageInfo, k: e40, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            k.h0()
        }
        // Keys are written as config, id, image1, image2, status, and parse accepts them in any
        // order.
        if (stageInfo.config != null) {
            val configElement: String? = stageInfo.config
            k.m("config")
            k.m0(configElement)
        }
        if (stageInfo.id != null) {
            val idElement: String? = stageInfo.id
            k.m("id")
            k.m0(idElement)
        }
        if (stageInfo.image1 != null) {
            val image1Element: String? = stageInfo.image1
            k.m("image1")
            k.m0(image1Element)
        }
        if (stageInfo.image2 != null) {
            val image2Element: String? = stageInfo.image2
            k.m("image2")
            k.m0(image2Element)
        }
        if (stageInfo.status != null) {
            val statusElement: String? = stageInfo.status
            k.m("status")
            k.m0(statusElement)
        }
        if (writeStartAndEnd) {
            k.h()
        }
    }
}
