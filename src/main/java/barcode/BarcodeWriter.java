/*
 * Contract for encoding a string into a BarcodeMatrix of a given width, steered by a hints map.
 */
package barcode;

import java.util.HashMap;

import matrix.BarcodeMatrix;

public interface BarcodeWriter {

  BarcodeMatrix encode(String contents,
                int width,
                HashMap hints) throws WriterException;

}
