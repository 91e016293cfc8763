package com.ixvonix.lib;

/**
 * CodecInfo holds a codec string parsed from a configuration record.
 * The `parse` method reads the profile and level and returns a `CodecInfo`,
 * or null if the profile is not recognized.
 */
public final class CodecInfo {

    /*
     * The codec string, e.g. "dvhe.05.06".
     */
    public final String mimeType;

    /**
     * Only the codec string is kept. profile and level are not stored.
     */
    public CodecInfo(int profile, int level, String mimeType) {
        this.mimeType = mimeType;
    }

    /*
     * Skips two bytes, reads the profile and level, and builds the codec string from them.
     * If the profile is not recognized, it returns null.
     */
    public static CodecInfo parse(ByteReader reader) {
        String str;
        reader.skipBits(16);
        int readUnsignedByte = reader.readUnsignedByte();
        // The upper 7 bits are the profile. The low bit becomes bit 5 of the level.
        int profile = readUnsignedByte >> 1;
        // Bytes 0x0A and 0x30 give profile 5 and level 6, which builds "dvhe.05.06".
        int level = (reader.readUnsignedByte() >> 3) & 31 | ((readUnsignedByte & 1) << 5);
        if (profile == 4 || profile == 5 || profile == 7) {
            str = "dvhe";
        } else if (profile == 8) {
            str = "hev1";
        } else if (profile != 9) {
            return null;
        } else {
            str = "avc3";
        }
        // Pads the level to two digits. The profile always gets ".0", since only 4, 5, 7, 8 and 9
        // get this far.
        String separator = level < 10 ? ".0" : ".";
        StringBuilder sb = new StringBuilder(str.length() + 24 + separator.length());
        sb.append(str);
        sb.append(".0");
        sb.append(profile);
        sb.append(separator);
        sb.append(level);
        return new CodecInfo(profile, level, sb.toString());
    }
}
