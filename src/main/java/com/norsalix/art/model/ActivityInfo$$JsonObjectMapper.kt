package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.ixvonix.lib.e40
import com.ixvonix.lib.h40
import com.ixvonix.lib.k40

import java.util.ArrayList

class `ActivityInfo$$JsonObjectMapper` : JsonMapper<ActivityInfo>() {
    override fun parse(jsonParser: h40): ActivityInfo? {
        val instance = ActivityInfo()
        if (jsonParser.m() == null) {
            jsonParser.B0()
        }
        // Any value other than an object yields null, not an ActivityInfo with defaults.
        if (jsonParser.m() != k40.START_OBJECT) {
            jsonParser.C0()
            return null
        }
        // Reads key/value pairs until END_OBJECT. Keys that parseField does not match keep the
        // constructor defaults.
        while (jsonParser.B0() != k40.END_OBJECT) {
            val fieldName = jsonParser.h()
            jsonParser.B0()
            parseField(instance, fieldName, jsonParser)
            jsonParser.C0()
        }
        return instance
    }

    override fun parseField(instance: ActivityInfo, fieldName: String, jsonParser: h40) {
        if ("banner" == fieldName) {
            instance.banner = jsonParser.z0(null)
        } else if ("endTime" == fieldName) {
            instance.endTime = jsonParser.z0(null)
        } else if ("entrance" == fieldName) {
            instance.entrance = jsonParser.z0(null)
        } else if ("activityKey" == fieldName) {
            instance.eventKey = jsonParser.z0(null)
        } else if ("id" == fieldName) {
            instance.id = jsonParser.z0(null)
        } else if ("name" == fieldName) {
            instance.name = jsonParser.z0(null)
        } else if ("puzzles" == fieldName) {
            // A puzzles value that is not an array, such as null, sets an empty list instead of
            // failing.
            if (jsonParser.m() == k40.START_ARRAY) {
                val arrayList = ArrayList<Puzzle>()
                while (jsonParser.B0() != k40.END_ARRAY) {
                    // Each element goes through the shared Puzzle mapper, and the list keeps array
                    // order.
                    arrayList.add(puzzleMapper.parse(jsonParser))
                }
                instance.puzzleList = arrayList
            } else {
                instance.puzzleList = listOf()
            }
        } else if ("startTime" == fieldName) {
            instance.startTime = jsonParser.z0(null)
        }
    }

    /**
     * Keys are written in alphabetical order of property name, so activityKey comes where eventKey
     * sorts. With writeStartAndEnd false, the caller must open and close the object itself.
     */
    override fun serialize(info: ActivityInfo, jsonGenerator: e40, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.h0()
        }
        if (info.banner != null) {
            val bannerValue = info.banner
            jsonGenerator.m("banner")
            jsonGenerator.m0(bannerValue)
        }
        if (info.endTime != null) {
            val endTimeValue = info.endTime
            jsonGenerator.m("endTime")
            jsonGenerator.m0(endTimeValue)
        }
        if (info.entrance != null) {
            val entranceValue = info.entrance
            jsonGenerator.m("entrance")
            jsonGenerator.m0(entranceValue)
        }
        if (info.eventKey != null) {
            val eventKeyValue = info.eventKey
            jsonGenerator.m("activityKey")
            jsonGenerator.m0(eventKeyValue)
        }
        if (info.id != null) {
            val idValue = info.id
            jsonGenerator.m("id")
            jsonGenerator.m0(idValue)
        }
        if (info.name != null) {
            val nameValue = info.name
            jsonGenerator.m("name")
            jsonGenerator.m0(nameValue)
        }
        // puzzles is always written as an array in list order. Null elements are dropped, so they
        // do not come back on a later parse.
        val puzzleList = info.puzzleList
        if (puzzleList != null) {
            jsonGenerator.m("puzzles")
            jsonGenerator.b0()
            for (puzzle in puzzleList) {
                if (puzzle != null) {
                    puzzleMapper.serialize(puzzle, jsonGenerator, true)
                }
            }
            jsonGenerator.c()
        }
        if (info.startTime != null) {
            val startTimeValue = info.startTime
            jsonGenerator.m("startTime")
            jsonGenerator.m0(startTimeValue)
        }
        if (writeStartAndEnd) {
            jsonGenerator.h()
        }
    }

    companion object {
        /**
         * Resolved once and shared by parse and serialize.
         */
        private val puzzleMapper: JsonMapper<Puzzle> = LoganSquare.mapperFor(Puzzle::class.java)
    }
}
