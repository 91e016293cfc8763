package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.ixvonix.lib.e40
import com.ixvonix.lib.h40
import com.ixvonix.lib.k40

/**
 * Mapper for StageData, where the JSON key "m" holds the mark list.
 */
class `StageData$$JsonObjectMapper` : JsonMapper<StageData>() {
    private val stageMarkMapper = LoganSquare.mapperFor(StageMark::class.java)
    override fun parse(h: h40): StageData? {
        val stageData = StageData()
        if (h.m() == null) {
            h.B0()
        }
        // parse returns null when the value is not a START_OBJECT.
        if (h.m() != k40.START_OBJECT) {
            h.C0()
            return null
        }
        // Fields are handled in any order until END_OBJECT, and parseField ignores every name but
        // "m".
        while (h.B0() !== com.ixvonix.lib.k40.END_OBJECT) {
            val fieldName = h.h()
            h.B0()
            parseField(stageData, fieldName, h)
            h.C0()
        }
        return stageData
    }

    override fun parseField(stageData: StageData?, fieldName: String?, h: h40?) {
        if ("m" == fieldName) {
            if (h!!.m() == k40.START_ARRAY) {
                val listm: MutableList<StageMark> = ArrayList()
                // Elements are parsed with the StageMark mapper into a new list that replaces
                // markList.
                while (h.B0() != k40.END_ARRAY) {
                    listm.add(stageMarkMapper.parse(h))
                }
                stageData!!.markList = listm
            } else {
                // markList is non-null, so a value that is not an array fails here
                stageData!!.markList = null as MutableList<StageMark>
            }
        }
    }

    override fun serialize(stageData: StageData, e: e40, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            e.h0()
        }
        val listm: MutableList<StageMark>? = stageData.markList
        if (listm != null) {
            e.m("m")
            e.b0()
            // Null elements are skipped, so the written array may be shorter than markList.
            for (markElement: StageMark? in listm) {
                if (markElement != null) {
                    stageMarkMapper.serialize(markElement, e, true)
                }
            }
            e.c()
        }
        if (writeStartAndEnd) {
            e.h()
        }
    }
}
