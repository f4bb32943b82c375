package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the CC file hosts (a CDN): the plain files of stubs/server/data/cc-files under their
 * paths, that is a static document replay's files (/replay-doc/...) and the records' offline
 * packages (/replay-offline/REC.zip, the zip of the folder REC). A "Range: bytes=N-" request gets
 * the bytes from N on (206; 416 from the end on); bodies go out at a phone link's pace, 4 KB every
 * 100 ms. dropLinks(true), a test's own call, stands for a link that drops: each body then stops
 * halfway and the connection closes.
 */
public final class CcFileApi implements StubServer.Api {

    private static final int CHUNK = 4096;
    private static volatile boolean drop;

    public static void dropLinks(boolean on) {
        drop = on;
    }

    @Override
    public void register(StubServer server) {
        server.handle("/replay-doc/", this::serve);
        server.handle("/replay-offline/", this::serve);
    }

    private Object serve(StubServer.Request r) throws IOException {
        File file = StubServer.dataFile("cc-files" + r.path);
        File folder = new File(file.getPath().replaceAll("\\.zip$", ""));
        byte[] bytes = file.isFile() ? Files.readAllBytes(file.toPath())
                : !folder.equals(file) && folder.isDirectory() ? zip(folder) : null;
        if (bytes == null) {
            return null;
        }
        String range = r.header("Range");
        int from = range == null ? 0 : Integer.parseInt(range.replaceAll("bytes=(\\d+)-.*", "$1"));
        if (from >= bytes.length) {
            return new StubServer.Reply(416, new byte[0], null);
        }
        return (StubServer.Raw) ex -> {
            if (from > 0) {
                ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (bytes.length - 1) + "/" + bytes.length);
            }
            ex.sendResponseHeaders(from > 0 ? 206 : 200, bytes.length - from);
            int end = drop ? from + (bytes.length - from) / 2 : bytes.length;
            OutputStream os = ex.getResponseBody();
            for (int i = from; i < end; i += CHUNK) {
                if (i > from) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                os.write(bytes, i, Math.min(CHUNK, end - i));
                os.flush();
            }
            if (end < bytes.length) {
                throw new IOException("link dropped");
            }
        };
    }

    /** The folder's files in one zip, stored (not compressed) and dated alike, so each request gets the same bytes. */
    private static byte[] zip(File folder) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.setLevel(Deflater.NO_COMPRESSION);
            String[] names = folder.list();
            Arrays.sort(names);
            for (String name : names) {
                ZipEntry entry = new ZipEntry(name);
                entry.setTime(0);
                zip.putNextEntry(entry);
                zip.write(Files.readAllBytes(new File(folder, name).toPath()));
                zip.closeEntry();
            }
        }
        return out.toByteArray();
    }
}
