package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.ixvonix.lib.e40
import com.ixvonix.lib.h40
import com.ixvonix.lib.k40

class `DailyItem$$JsonObjectMapper` : JsonMapper<DailyItem>() {
    override fun parse(jsonParser: h40): DailyItem? {
        val instance = DailyItem()
        if (jsonParser.m() == null) {
            jsonParser.B0()
        }
        // A value that is not an object yields null, not a DailyItem with defaults.
        if (jsonParser.m() != k40.START_OBJECT) {
            jsonParser.C0()
            return null
        }
        // Keys that parseField does not match keep the constructor defaults.
        while (jsonParser.B0() != k40.END_OBJECT) {
            val fieldName = jsonParser.h()
            jsonParser.B0()
            parseField(instance, fieldName, jsonParser)
            jsonParser.C0()
        }
        return instance
    }

    /**
     * layout, tag and itemTotal are stored as read, with no check against the LAYOUT_TYPE or TAG
     * constants.
     */
    override fun parseField(instance: DailyItem, fieldName: String, jsonParser: h40) {
        if ("brief" == fieldName) {
            instance.brief = jsonParser.z0(null)
        } else if ("date_info" == fieldName) {
            instance.dateInfo = jsonParser.z0(null)
        } else if ("description" == fieldName) {
            instance.description = jsonParser.z0(null)
        } else if ("itemTotal" == fieldName) {
            instance.itemTotal = jsonParser.u0()
        } else if ("id" == fieldName) {
            instance.key = jsonParser.z0(null)
        } else if ("layout" == fieldName) {
            instance.layout = jsonParser.u0()
        } else if ("tag" == fieldName) {
            instance.tag = jsonParser.u0()
        } else if ("title" == fieldName) {
            instance.title = jsonParser.z0(null)
        }
    }

    /**
     * Keys are written in alphabetical order of property name, so id comes between itemTotal and
     * layout.
     */
    override fun serialize(dailyItem: DailyItem, jsonGenerator: e40, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.h0()
        }
        if (dailyItem.brief != null) {
            val briefValue = dailyItem.brief
            jsonGenerator.m("brief")
            jsonGenerator.m0(briefValue)
        }
        if (dailyItem.dateInfo != null) {
            val dateInfoValue = dailyItem.dateInfo
            jsonGenerator.m("date_info")
            jsonGenerator.m0(dateInfoValue)
        }
        if (dailyItem.description != null) {
            val descriptionValue = dailyItem.description
            jsonGenerator.m("description")
            jsonGenerator.m0(descriptionValue)
        }

        // Int fields have no null check, so itemTotal, layout and tag are always written, even
        // when 0.
        val itemTotalValue: Int = dailyItem.itemTotal
        jsonGenerator.m("itemTotal")
        jsonGenerator.M(itemTotalValue)


        if (dailyItem.key != null) {
            val idValue = dailyItem.key
            jsonGenerator.m("id")
            jsonGenerator.m0(idValue)
        }

        val layoutValue: Int = dailyItem.layout
        jsonGenerator.m("layout")
        jsonGenerator.M(layoutValue)

        val tagValue: Int = dailyItem.tag
        jsonGenerator.m("tag")
        jsonGenerator.M(tagValue)
        if (dailyItem.title != null) {
            val titleValue = dailyItem.title
            jsonGenerator.m("title")
            jsonGenerator.m0(titleValue)
        }
        if (writeStartAndEnd) {
            jsonGenerator.h()
        }
    }
}
