package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.ixvonix.lib.e40
import com.ixvonix.lib.h40
import com.ixvonix.lib.k40

/**
 * Mapper for StageList, where each "resourceList" entry goes through the StageInfo mapper.
 */
class `StageList$$JsonObjectMapper` : JsonMapper<StageList>() {
    private val stageInfoMapper = LoganSquare.mapperFor(StageInfo::class.java)
    override fun parse(h: h40): StageList? {
        val stageList: StageList = StageList()
        if (h.m() == null) {
            h.B0()
        }
        // Returns null when the input is not a START_OBJECT.
        if (h.m() != k40.START_OBJECT) {
            h.C0()
            return null
        }
        // Fields are handled in any order until END_OBJECT, and names not matched in parseField
        // are ignored.
        while (h.B0() !== com.ixvonix.lib.k40.END_OBJECT) {
            val fieldName = h.h()
            h.B0()
            parseField(stageList, fieldName, h)
            h.C0()
        }
        return stageList
    }

    override fun parseField(stageList: StageList?, fieldName: String?, JsonParser: h40?) {
        if ("day" == fieldName) {
            stageList!!.day = JsonParser!!.z0(null)
        } else if ("id" == fieldName) {
            stageList!!.id = JsonParser!!.z0(null)
        } else if ("name" == fieldName) {
            stageList!!.name = JsonParser!!.z0(null)
        } else if ("resourceList" == fieldName) {
            if (JsonParser!!.m() == k40.START_ARRAY) {
                val listresourceList: MutableList<StageInfo> = ArrayList()
                // A new list replaces stageList, so entries from an earlier value are dropped.
                while (JsonParser.B0() != k40.END_ARRAY) {
                    listresourceList.add(stageInfoMapper.parse(JsonParser))
                }
                stageList!!.stageList = listresourceList
            } else {
                // stageList is non-null, so a value that is not an array fails here
                stageList!!.stageList = null as MutableList<StageInfo>
            }
        }
    }

    /**
     * Writes day, id and name, then resourceList.
     */
    override fun serialize(stageList: StageList, k: e40, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            k.h0()
        }
        if (stageList.day != null) {
            val dayElement: String? = stageList.day
            k.m("day")
            k.m0(dayElement)
        }
        if (stageList.id != null) {
            val idElement: String? = stageList.id
            k.m("id")
            k.m0(idElement)
        }
        if (stageList.name != null) {
            val nameElement: String? = stageList.name
            k.m("name")
            k.m0(nameElement)
        }
        val listresourceList: MutableList<StageInfo>? = stageList.stageList
        if (listresourceList != null) {
            k.m("resourceList")
            k.b0()
            // Null entries are skipped, so the written array may be shorter than stageList.
            for (resourceListElement: StageInfo? in listresourceList) {
                if (resourceListElement != null) {
                    // Each entry is written with writeStartAndEnd true, so it forms a complete
                    // object of its own.
                    stageInfoMapper.serialize(resourceListElement, k, true)
                }
            }
            k.c()
        }
        if (writeStartAndEnd) {
            k.h()
        }
    }
}
