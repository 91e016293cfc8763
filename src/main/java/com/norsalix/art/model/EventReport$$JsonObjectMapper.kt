package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.ixvonix.lib.e40
import com.ixvonix.lib.h40
import com.ixvonix.lib.k40

class `EventReport$$JsonObjectMapper` : JsonMapper<EventReport>() {
    companion object {
        /**
         * One shared mapper for all nested event items.
         */
        private val reportEventItemMapper = LoganSquare.mapperFor<ReportEventItem>(
            ReportEventItem::class.java
        )
    }

    override fun parse(parser: h40): EventReport? {
        val instance = EventReport()
        if (parser.m() == null) {
            parser.B0()
        }
        // Input that is not an object yields null rather than a partly filled report.
        if (parser.m() == k40.START_OBJECT) {
            while (parser.B0() != k40.END_OBJECT) {
                val fieldName = parser.h()
                parser.B0()
                // Unknown keys match no branch in parseField, so extra fields are ignored.
                parseField(instance, fieldName, parser)
                parser.C0()
            }
            return instance
        }
        parser.C0()
        return null
    }

    override fun parseField(instance: EventReport, fieldName: String?, parser: h40) {
        if ("c" == fieldName) {
            instance.country = parser.z0(null)
        } else if ("l" == fieldName) {
            // A non-object "l" value gives an empty events map.
            if (parser.m() == k40.START_OBJECT) {
                // Parsed events go into a HashMap, so their order after parsing need not match the
                // JSON order.
                val tmpMap = HashMap<String, ReportEventItem?>()
                while (parser.B0() != k40.END_OBJECT) {
                    val unwrappedName = parser.b0()
                    parser.B0()
                    // An explicit JSON null keeps its key, with a null item.
                    if (parser.m() == k40.VALUE_NULL) {
                        tmpMap[unwrappedName] = null
                    } else {
                        tmpMap[unwrappedName] = reportEventItemMapper.parse(parser)
                    }
                }
                instance.events = tmpMap
            } else {
                instance.events = LinkedHashMap()
            }
        } else if ("n" == fieldName) {
            instance.packageName = parser.z0(null)
        } else if ("p" == fieldName) {
            instance.platform = parser.z0(null)
        } else if ("u" == fieldName) {
            instance.uid = parser.z0(null)
        } else if ("v" == fieldName) {
            instance.version = parser.u0()
        }
    }

    override fun serialize(
        `object`: EventReport,
        jsonGenerator: e40, writeStartAndEnd: Boolean
    ) {
        // Passing false leaves the surrounding braces to the caller.
        if (writeStartAndEnd) {
            jsonGenerator.h0()
        }
        // Keys are written in alphabetical order: c, l, n, p, u, v.
        if (`object`.country != null) {
            val lcountry = `object`.country
            jsonGenerator.m("c")
            jsonGenerator.m0(lcountry!!)
        }
        val lmap = `object`.events
        if (lmap != null) {
            jsonGenerator.m("l")
            jsonGenerator.h0()
            for ((key1, value) in lmap) {
                jsonGenerator.m(key1.toString())
                if (value != null) {
                    // true makes the item mapper write its own braces.
                    reportEventItemMapper.serialize(value, jsonGenerator, true)
                }
            }
            jsonGenerator.h()
        }
        if (`object`.packageName != null) {
            val lpackageName = `object`.packageName
            jsonGenerator.m("n")
            jsonGenerator.m0(lpackageName!!)
        }
        if (`object`.platform != null) {
            val lplatform = `object`.platform
            jsonGenerator.m("p")
            jsonGenerator.m0(lplatform!!)
        }
        if (`object`.uid != null) {
            val luid = `object`.uid
            jsonGenerator.m("u")
            jsonGenerator.m0(luid!!)
        }
        // version is always written, even when it is 0.
        val lversion = `object`.version
        jsonGenerator.m("v")
        jsonGenerator.M(lversion)
        if (writeStartAndEnd) {
            jsonGenerator.h()
        }
    }
}
