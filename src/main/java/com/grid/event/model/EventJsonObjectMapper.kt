package com.grid.event.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.ixvonix.lib.e40
import com.ixvonix.lib.h40
import com.ixvonix.lib.k40

class `Event$$JsonObjectMapper` : JsonMapper<Event>() {
    companion object {
        /**
         * The nested mappers are looked up once and shared by every instance of this mapper.
         */
        private val jigsawMapper = LoganSquare.mapperFor<Jigsaw>(Jigsaw::class.java)
        private val conditionsMapper = LoganSquare.mapperFor<Conditions>(Conditions::class.java)
    }

    /**
     * Returns null unless the value starts at START_OBJECT. Fields may arrive in any order, and
     * unknown names are ignored.
     */
    override fun parse(jsonParser: h40): Event? {
        val instance = Event()
        if (jsonParser.m() == null) {
            jsonParser.B0()
        }
        if (jsonParser.m() != k40.START_OBJECT) {
            jsonParser.C0()
            return null
        }
        while (jsonParser.B0() != k40.END_OBJECT) {
            val s = jsonParser.h()
            jsonParser.B0()
            parseField(instance, s, jsonParser)
            jsonParser.C0()
        }
        return instance
    }

    /**
     * Fields are written in alphabetical order of their JSON names.
     */
    override fun serialize(`object`: Event, jsonGenerator: e40, ignored: Boolean) {
        if (ignored) {
            jsonGenerator.h0()
        }
        if (`object`.conditions != null) {
            jsonGenerator.m("conditions")
            conditionsMapper.serialize(`object`.conditions, jsonGenerator, true)
        }
        val value = `object`.description
        if (value != null) {
            jsonGenerator.m("description")
            jsonGenerator.m0(value)
        }
        val value1 = `object`.entrance
        if (value1 != null) {
            jsonGenerator.m("entrance")
            jsonGenerator.m0(value1)
        }
        val value2 = `object`.id
        if (value2 != null) {
            jsonGenerator.m("id")
            jsonGenerator.m0(value2)
        }
        val jigsawList = `object`.jigsawList
        if (jigsawList != null) {
            // Jigsaws are written in list order inside the jigsaw_list array.
            jsonGenerator.m("jigsaw_list")
            jsonGenerator.b0()
            for (Jigsaw in jigsawList) {
                if (Jigsaw != null) {
                    jigsawMapper.serialize(Jigsaw, jsonGenerator, true)
                }
            }
            jsonGenerator.c()
        }
        val value3 = `object`.title
        if (value3 != null) {
            jsonGenerator.m("title")
            jsonGenerator.m0(value3)
        }
        if (ignored) {
            jsonGenerator.h()
        }
    }

    override fun parseField(`object`: Event, fieldName: String?, jsonParser: h40) {
        if ("conditions".equals(fieldName)) {
            // The whole conditions object is replaced by the nested parse result.
            `object`.conditions = conditionsMapper.parse(jsonParser)
        } else if ("description".equals(fieldName)) {
            `object`.description = jsonParser.z0(null)
        } else if ("entrance".equals(fieldName)) {
            `object`.entrance = jsonParser.z0(null)
        } else if ("id".equals(fieldName)) {
            `object`.id = jsonParser.z0(null)
        } else if ("jigsaw_list".equals(fieldName)) {
            // Elements are read until END_ARRAY and passed through jigsawMapper, keeping their
            // order.
            if (jsonParser.m() == k40.START_ARRAY) {
                val arrayList = java.util.ArrayList<Jigsaw?>()
                while (jsonParser.B0() != k40.END_ARRAY) {
                    val Jigsaw = jigsawMapper.parse(jsonParser)
                    arrayList.add(Jigsaw)
                }
                `object`.jigsawList = arrayList as List<Jigsaw>
            } else {
                `object`.jigsawList = null!!
            }
        } else if ("title".equals(fieldName)) {
            `object`.title = jsonParser.z0(null)
        }
    }
}
