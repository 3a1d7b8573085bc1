// Stand-in for the fleet platform server (not available): the pictures and video files it serves
// (channel snapshots, evidence pictures and clips, finished download tasks) are generated here.
package platform.server;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Random;

final class Media {

    private Media() {
    }

    /** A 320x180 PNG whose colours and stripes follow the seed (name of the picture). */
    static byte[] png(String seed) {
        Random r = new Random(seed.hashCode());
        BufferedImage img = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(r.nextInt(0xFFFFFF)));
        g.fillRect(0, 0, 320, 180);
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(r.nextInt(0xFFFFFF)));
            g.fillRect(r.nextInt(280), r.nextInt(150), 20 + r.nextInt(100), 10 + r.nextInt(60));
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** An MP4-shaped file of about size bytes: ftyp box, then an mdat box of seeded bytes. */
    static byte[] mp4(String seed, int size) {
        byte[] ftyp = box("ftyp", "isom\0\0\2\0isomiso2avc1mp41".getBytes(StandardCharsets.ISO_8859_1));
        byte[] payload = new byte[Math.max(size - ftyp.length - 8, 0)];
        new Random(seed.hashCode()).nextBytes(payload);
        // Only the box framing follows MP4: mdat holds seeded random bytes and there is no moov
        // box, so no track is described and a player cannot decode it.
        byte[] mdat = box("mdat", payload);
        return ByteBuffer.allocate(ftyp.length + mdat.length).put(ftyp).put(mdat).array();
    }

    private static byte[] box(String type, byte[] body) {
        return ByteBuffer.allocate(8 + body.length).putInt(8 + body.length)
                .put(type.getBytes(StandardCharsets.ISO_8859_1)).put(body).array();
    }
}
