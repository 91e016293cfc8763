package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.ixvonix.lib.e40
import com.ixvonix.lib.h40
import com.ixvonix.lib.k40

import java.util.ArrayList

class `ActivityList$$JsonObjectMapper` : JsonMapper<ActivityList>() {
    override fun parse(jsonParser: h40): ActivityList? {
        val instance = ActivityList()
        if (jsonParser.m() == null) {
            jsonParser.B0()
        }
        // A root that is not an object yields null, not an empty ActivityList.
        if (jsonParser.m() != k40.START_OBJECT) {
            jsonParser.C0()
            return null
        }
        while (jsonParser.B0() != k40.END_OBJECT) {
            val fieldName = jsonParser.h()
            jsonParser.B0()
            parseField(instance, fieldName, jsonParser)
            jsonParser.C0()
        }
        return instance
    }

    override fun parseField(instance: ActivityList, fieldName: String, jsonParser: h40) {
        if ("activityList" == fieldName) {
            // If activityList is not an array, the list becomes empty.
            if (jsonParser.m() == k40.START_ARRAY) {
                val arrayList = ArrayList<ActivityInfo>()
                while (jsonParser.B0() != k40.END_ARRAY) {
                    arrayList.add(activityInfoMapper.parse(jsonParser))
                }
                instance.activityInfoList = arrayList
            } else {
                instance.activityInfoList = listOf()
            }
        }
    }

    override fun serialize(list: ActivityList, jsonGenerator: e40, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.h0()
        }
        val info = list.activityInfoList
        // All entries go inside one activityList array. Null entries are dropped.
        if (info != null) {
            jsonGenerator.m("activityList")
            jsonGenerator.b0()
            for (infoValue in info) {
                if (infoValue != null) {
                    activityInfoMapper.serialize(infoValue, jsonGenerator, true)
                }
            }
            jsonGenerator.c()
        }
        if (writeStartAndEnd) {
            jsonGenerator.h()
        }
    }

    companion object {
        /**
         * Each entry is delegated to the ActivityInfo mapper, which is resolved once through
         * LoganSquare.
         */
        private val activityInfoMapper: JsonMapper<ActivityInfo> = LoganSquare.mapperFor(ActivityInfo::class.java)
    }
}
