/*
 * Builds one upload body by writing each stored batch followed by a newline into a byte stream;
 * initialize adds this builder to the service's count of initialized upload parts.
 */
package events;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import app.events2.MeasurementService;

/** Joins stored event batches into one upload body, one batch a line. */
public class ReportBuilder {
    public final MeasurementService service;

    public ReportBuilder(MeasurementService service) {
        this.service = service;
    }

    public void initialize() {
        service.initializedUploadComponents++;
    }

    public byte[] build(List<byte[]> batches) {
        // Example: batches of 3 and 2 bytes give 7 bytes; an empty list gives an empty array.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] batch : batches) {
            out.write(batch, 0, batch.length);
            out.write('\n');
        }
        return out.toByteArray();
    }

    public static String describe(byte[] report) {
        return new String(report, StandardCharsets.UTF_8);
    }
}
