// Stand-in for ExoPlayer's MediaCodecInfo (not served): a decoder, by name.
package codec;

public final class CodecInfo {
    public final String name;

    public CodecInfo(String name) {
        this.name = name;
    }
}
