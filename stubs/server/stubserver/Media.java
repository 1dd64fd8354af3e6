// Stand-in for the image/video/audio/file hosting behind the services: generates PNG, H.264 MP4, WAV and zip bytes.
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stands in for the image, video, audio and file hosting behind the outside services: every
 * picture, clip, sound and package the stub server links to is made here, in code.
 * <ul>
 * <li>png: a solid-colour RGB PNG (own minimal encoder: signature, IHDR, zlib IDAT, IEND).</li>
 * <li>mp4: a real, playable H.264 Baseline MP4: each frame is one IDR slice of I_PCM macroblocks
 *     (raw samples, no transform coding), a lighter column sweeping across a coloured
 *     background, packed in ftyp/moov/mdat with an avcC sample entry.</li>
 * <li>wav: a short 8-bit mono sine tone.</li>
 * <li>zip: a small zip used as the "apk"/file payload of downloads.</li>
 * </ul>
 */
final class Media {
    private Media() {}

    /** A stable, pleasant colour for a key (hue from the key's hash, fixed saturation/value). */
    static int colourOf(String key) {
        float hue = (key.hashCode() & 0xffff) / 65536f;
        return java.awt.Color.HSBtoRGB(hue, 0.45f, 0.85f) & 0xffffff;
    }

    /** "WxH" (e.g. "120x80") -> {w, h}, each clamped to 1..1024; fallback when missing or bad. */
    static int[] size(String text, int w, int h) {
        try {
            String[] p = text.toLowerCase().split("x");
            w = Integer.parseInt(p[0].trim());
            h = Integer.parseInt(p[1].trim());
        } catch (Exception ignored) {
            // keep the fallback
        }
        return new int[]{Math.max(1, Math.min(1024, w)), Math.max(1, Math.min(1024, h))};
    }

    // ---------------------------------------------------------------- PNG

    static byte[] png(int w, int h, int rgb) {
        byte[] row = new byte[1 + w * 3];              // filter byte 0, then RGB triples
        for (int x = 0; x < w; x++) {
            row[1 + x * 3] = (byte) (rgb >> 16);
            row[2 + x * 3] = (byte) (rgb >> 8);
            row[3 + x * 3] = (byte) rgb;
        }
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw, new Deflater(9))) {
            for (int y = 0; y < h; y++) z.write(row);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Bytes out = new Bytes();
        out.raw(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        Bytes ihdr = new Bytes().u32(w).u32(h).u8(8).u8(2).u8(0).u8(0).u8(0); // 8-bit truecolour
        pngChunk(out, "IHDR", ihdr.toArray());
        pngChunk(out, "IDAT", raw.toByteArray());
        pngChunk(out, "IEND", new byte[0]);
        return out.toArray();
    }

    private static void pngChunk(Bytes out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.u32(data.length).raw(t).raw(data).u32((int) crc.getValue());
    }

    // ---------------------------------------------------------------- MP4 (H.264 I_PCM)

    /** w and h are rounded to whole 16-pixel macroblocks; frames at fps, colour as background. */
    static byte[] mp4(int w, int h, int frames, int fps, int rgb) {
        int mbw = Math.max(1, w / 16), mbh = Math.max(1, h / 16);
        w = mbw * 16;
        h = mbh * 16;
        byte[] sps = nal(0x67, sps(mbw, mbh));
        byte[] pps = nal(0x68, pps());
        int light = mix(rgb, 0xffffff, 0.55f);
        byte[][] samples = new byte[frames][];
        for (int f = 0; f < frames; f++) samples[f] = nal(0x65, idrSlice(mbw, mbh, f, rgb, light));

        int timescale = fps * 1000, delta = 1000, duration = frames * delta;
        Bytes ftyp = box("ftyp", new Bytes().ascii("isom").u32(512).ascii("isom").ascii("iso2").ascii("avc1").ascii("mp41"));
        Bytes moov = moov(w, h, sps, pps, samples, timescale, delta, duration, 0);
        int mdatStart = ftyp.size() + moov.size() + 8;
        moov = moov(w, h, sps, pps, samples, timescale, delta, duration, mdatStart); // same size, real offset
        Bytes mdat = new Bytes();
        for (byte[] s : samples) mdat.u32(s.length).raw(s);   // 4-byte length prefix per NAL
        return new Bytes().raw(ftyp.toArray()).raw(moov.toArray()).raw(box("mdat", mdat).toArray()).toArray();
    }

    private static Bytes moov(int w, int h, byte[] sps, byte[] pps, byte[][] samples,
                              int timescale, int delta, int duration, int chunkOffset) {
        int ms = (int) (duration * 1000L / timescale);
        int[] matrix = {0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000};
        Bytes mvhd = new Bytes().u32(0).u32(0).u32(0).u32(1000).u32(ms).u32(0x10000).u16(0x100).zeros(10);
        for (int m : matrix) mvhd.u32(m);
        mvhd.zeros(24).u32(2);
        Bytes tkhd = new Bytes().u32(3).u32(0).u32(0).u32(1).u32(0).u32(ms).zeros(8).u16(0).u16(0).u16(0).u16(0);
        for (int m : matrix) tkhd.u32(m);
        tkhd.u32(w << 16).u32(h << 16);
        Bytes mdhd = new Bytes().u32(0).u32(0).u32(0).u32(timescale).u32(duration).u16(0x55c4).u16(0);
        Bytes hdlr = new Bytes().u32(0).u32(0).ascii("vide").zeros(12).ascii("VideoHandler").u8(0);
        Bytes vmhd = new Bytes().u32(1).zeros(8);
        Bytes dinf = box("dinf", box("dref", new Bytes().u32(0).u32(1).raw(box("url ", new Bytes().u32(1)).toArray())));
        Bytes avcC = new Bytes().u8(1).u8(sps[1]).u8(sps[2]).u8(sps[3]).u8(0xff).u8(0xe1)
                .u16(sps.length).raw(sps).u8(1).u16(pps.length).raw(pps);
        Bytes avc1 = new Bytes().zeros(6).u16(1).zeros(16).u16(w).u16(h).u32(0x480000).u32(0x480000)
                .u32(0).u16(1).zeros(32).u16(0x18).u16(0xffff).raw(box("avcC", avcC).toArray());
        Bytes stsd = new Bytes().u32(0).u32(1).raw(box("avc1", avc1).toArray());
        Bytes stts = new Bytes().u32(0).u32(1).u32(samples.length).u32(delta);
        Bytes stsc = new Bytes().u32(0).u32(1).u32(1).u32(samples.length).u32(1);
        Bytes stsz = new Bytes().u32(0).u32(0).u32(samples.length);
        for (byte[] s : samples) stsz.u32(s.length + 4);
        Bytes stco = new Bytes().u32(0).u32(1).u32(chunkOffset);
        Bytes stbl = new Bytes().raw(box("stsd", stsd).toArray()).raw(box("stts", stts).toArray())
                .raw(box("stsc", stsc).toArray()).raw(box("stsz", stsz).toArray()).raw(box("stco", stco).toArray());
        Bytes minf = new Bytes().raw(box("vmhd", vmhd).toArray()).raw(dinf.toArray()).raw(box("stbl", stbl).toArray());
        Bytes mdia = new Bytes().raw(box("mdhd", mdhd).toArray()).raw(box("hdlr", hdlr).toArray()).raw(box("minf", minf).toArray());
        Bytes trak = new Bytes().raw(box("tkhd", tkhd).toArray()).raw(box("mdia", mdia).toArray());
        return box("moov", new Bytes().raw(box("mvhd", mvhd).toArray()).raw(box("trak", trak).toArray()));
    }

    private static Bytes box(String type, Bytes content) {
        return new Bytes().u32(content.size() + 8).ascii(type).raw(content.toArray());
    }

    private static byte[] sps(int mbw, int mbh) {
        Bits b = new Bits();
        b.u(66, 8).u(0xc0, 8).u(30, 8);          // Baseline, constraint_set0/1, level 3.0
        b.ue(0);                                 // seq_parameter_set_id
        b.ue(0);                                 // log2_max_frame_num_minus4
        b.ue(2);                                 // pic_order_cnt_type 2 (output order = decode order)
        b.ue(1).u(0, 1);                         // max_num_ref_frames, gaps_in_frame_num not allowed
        b.ue(mbw - 1).ue(mbh - 1);               // size in macroblocks
        b.u(1, 1).u(1, 1).u(0, 1).u(0, 1);       // frame_mbs_only, direct_8x8, no cropping, no VUI
        return b.trailing();
    }

    private static byte[] pps() {
        Bits b = new Bits();
        b.ue(0).ue(0).u(0, 1).u(0, 1).ue(0);     // ids, CAVLC, no field POC, one slice group
        b.ue(0).ue(0).u(0, 1).u(0, 2);           // ref idx defaults, no weighted prediction
        b.se(0).se(0).se(0);                     // qp, qs, chroma qp offset
        b.u(1, 1).u(0, 1).u(0, 1);               // deblocking control present, no constrained intra, no redundant pics
        return b.trailing();
    }

    private static byte[] idrSlice(int mbw, int mbh, int frame, int rgb, int light) {
        Bits b = new Bits();
        b.ue(0).ue(7).ue(0);                     // first_mb, slice_type I (all), pps id
        b.u(0, 4);                               // frame_num (IDR: 0)
        b.ue(frame & 0xffff);                    // idr_pic_id differs between neighbouring IDRs
        b.u(0, 1).u(0, 1);                       // dec_ref_pic_marking: no_output_of_prior_pics, not long-term
        b.se(0);                                 // slice_qp_delta
        b.ue(1);                                 // disable_deblocking_filter_idc
        int bar = frame % mbw;
        for (int y = 0; y < mbh; y++) {
            for (int x = 0; x < mbw; x++) {
                int[] yuv = yuv(x == bar ? light : rgb);
                b.ue(25);                        // mb_type I_PCM
                b.align();                       // pcm_alignment_zero_bits
                for (int i = 0; i < 256; i++) b.u(yuv[0], 8);
                for (int i = 0; i < 64; i++) b.u(yuv[1], 8);
                for (int i = 0; i < 64; i++) b.u(yuv[2], 8);
            }
        }
        return b.trailing();
    }

    /** BT.601 limited-range Y, Cb, Cr, kept in 1..254 so no sample is 0. */
    private static int[] yuv(int rgb) {
        double r = (rgb >> 16) & 255, g = (rgb >> 8) & 255, bl = rgb & 255;
        double y = 16 + (65.481 * r + 128.553 * g + 24.966 * bl) / 255;
        double cb = 128 + (-37.797 * r - 74.203 * g + 112.0 * bl) / 255;
        double cr = 128 + (112.0 * r - 93.786 * g - 18.214 * bl) / 255;
        return new int[]{clamp(y), clamp(cb), clamp(cr)};
    }

    private static int clamp(double v) {
        return (int) Math.max(1, Math.min(254, Math.round(v)));
    }

    private static int mix(int a, int b, float t) {
        int r = Math.round(((a >> 16) & 255) * (1 - t) + ((b >> 16) & 255) * t);
        int g = Math.round(((a >> 8) & 255) * (1 - t) + ((b >> 8) & 255) * t);
        int bl = Math.round((a & 255) * (1 - t) + (b & 255) * t);
        return (r << 16) | (g << 8) | bl;
    }

    /** NAL unit: header byte, then the RBSP with emulation-prevention bytes inserted. */
    private static byte[] nal(int header, byte[] rbsp) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(header);
        int zeros = 0;
        for (byte v : rbsp) {
            int u = v & 255;
            if (zeros >= 2 && u <= 3) {
                out.write(3);
                zeros = 0;
            }
            out.write(u);
            zeros = u == 0 ? zeros + 1 : 0;
        }
        return out.toByteArray();
    }

    /** MSB-first bit writer with Exp-Golomb codes. */
    private static final class Bits {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();
        private int cur, n;

        Bits u(int value, int bits) {
            for (int i = bits - 1; i >= 0; i--) {
                cur = (cur << 1) | ((value >> i) & 1);
                if (++n == 8) {
                    out.write(cur);
                    cur = 0;
                    n = 0;
                }
            }
            return this;
        }

        Bits ue(int value) {
            int v = value + 1, len = 32 - Integer.numberOfLeadingZeros(v);
            u(0, len - 1);
            return u(v, len);
        }

        Bits se(int value) {
            return ue(value <= 0 ? -2 * value : 2 * value - 1);
        }

        Bits align() {
            while (n != 0) u(0, 1);
            return this;
        }

        /** rbsp_trailing_bits: a stop bit, then zero bits to the byte boundary. */
        byte[] trailing() {
            u(1, 1);
            align();
            return out.toByteArray();
        }
    }

    // ---------------------------------------------------------------- WAV, ZIP

    /** seconds of an 8 kHz, 8-bit mono sine tone at hz. */
    static byte[] wav(double seconds, double hz) {
        int rate = 8000, n = (int) (rate * seconds);
        Bytes le = new Bytes();
        le.ascii("RIFF").le32(36 + n).ascii("WAVE").ascii("fmt ").le32(16).le16(1).le16(1)
                .le32(rate).le32(rate).le16(1).le16(8).ascii("data").le32(n);
        for (int i = 0; i < n; i++) {
            double fade = Math.min(1, Math.min(i, n - i) / 400.0);
            le.u8((int) Math.round(128 + 90 * fade * Math.sin(2 * Math.PI * hz * i / rate)));
        }
        return le.toArray();
    }

    /** A zip with one text entry (used as the downloaded "apk" / file). */
    static byte[] zip(String entryName, String text) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(out, StandardCharsets.UTF_8)) {
            z.putNextEntry(new ZipEntry(entryName));
            z.write(text.getBytes(StandardCharsets.UTF_8));
            z.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** Growable byte buffer with big- and little-endian writers. */
    static final class Bytes {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();

        Bytes u8(int v) { out.write(v); return this; }
        Bytes u16(int v) { return u8(v >> 8).u8(v); }
        Bytes u32(int v) { return u16(v >>> 16).u16(v & 0xffff); }
        Bytes le16(int v) { return u8(v).u8(v >> 8); }
        Bytes le32(int v) { return le16(v & 0xffff).le16(v >>> 16); }
        Bytes zeros(int count) { for (int i = 0; i < count; i++) out.write(0); return this; }
        Bytes ascii(String s) { return raw(s.getBytes(StandardCharsets.US_ASCII)); }
        Bytes raw(byte[] b) { out.write(b, 0, b.length); return this; }
        int size() { return out.size(); }
        byte[] toArray() { return out.toByteArray(); }
    }
}
