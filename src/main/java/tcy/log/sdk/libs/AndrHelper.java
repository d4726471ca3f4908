/*
 * Runs the system ping once and turns its text output into a PingInfo.
 */
package tcy.log.sdk.libs;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tcy.log.sdk.model.beans.PingInfo;

/**
 * 系统相关的工具
 */
public class AndrHelper {
    private static final Pattern TIME_PATTERN = Pattern.compile("time[=<]([0-9.]+)\\s*ms");

    /**
     * 用系统ping命令ping一次host。
     * @param timeoutSeconds 等待回应的秒数，null为1秒
     * @return 无法执行ping时返回null；没有回应时delay为-1
     */
    public static PingInfo pingUrl(String host, Integer timeoutSeconds) {
        int timeout = timeoutSeconds == null ? 1 : timeoutSeconds;
        Process process = null;
        try {
            // Merging stderr into stdout lets one reader drain all output, so the process cannot
            // stall on a full error pipe, and error text simply fails to match.
            process = new ProcessBuilder("ping", "-c", "1", "-W", String.valueOf(timeout), host)
                    .redirectErrorStream(true).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            long delay = -1;
            while ((line = reader.readLine()) != null) {
                Matcher matcher = TIME_PATTERN.matcher(line);
                // Only the first time match counts; for example "time=12.6 ms" gives 13 and
                // "time<1ms" gives 1.
                if (delay < 0 && matcher.find()) {
                    delay = Math.round(Double.parseDouble(matcher.group(1)));
                }
            }
            process.waitFor();
            return new PingInfo(host, delay);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure to start, read or wait yields null rather than a PingInfo.
            return null;
        } finally {
            if (process != null) process.destroy();
        }
    }
}
