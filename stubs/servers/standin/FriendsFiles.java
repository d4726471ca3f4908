package standin;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the stand-in for the maker's servers: the chat's files on the file server (the chat
 * library's and the service desk's FileUploader): a multipart POST to /IMDATA/<folder> keeps the
 * file at /IMDATA/<folder>/<its name>, which a GET then answers. Kept for one run.
 */
final class FriendsFiles {
    static final String FILE_HOST = "d1.files.example";
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    boolean serves(Request request) {
        return request.host.equals(FILE_HOST) && request.path.startsWith("/IMDATA/");
    }

    Response handle(Request request) {
        if (request.method.equals("POST")) {
            String type = request.header("content-type");
            int b = type == null ? -1 : type.indexOf("boundary=");
            if (b < 0) return Response.text(400, "text/plain", "no multipart body");
            byte[] body = request.body;
            String head = new String(body, StandardCharsets.ISO_8859_1);
            String boundary = "--" + type.substring(b + "boundary=".length()).trim();
            int name = head.indexOf("filename=\"");
            int start = head.indexOf("\r\n\r\n", name);
            int end = head.indexOf("\r\n" + boundary, start);
            if (name < 0 || start < 0 || end < 0) return Response.text(400, "text/plain", "no file part");
            String fileName = head.substring(name + "filename=\"".length(), head.indexOf('"', name + "filename=\"".length()));
            byte[] content = new byte[end - start - 4];
            System.arraycopy(body, start + 4, content, 0, content.length);
            files.put(request.path.replaceAll("/+$", "") + "/" + fileName, content);
            return Response.json(Json.obj("Status", true, "Message", ""));
        }
        byte[] file = files.get(request.path);
        return file == null ? null : Response.bytes("application/octet-stream", file);
    }
}
