/*
 * Subclasses the barcode scanner's CaptureActivity without changes, giving it an activity class of
 * its own.
 */
package com.brareto.qassim.UI.Activities;

import com.journeyapps.barcodescanner.CaptureActivity;

public class AnyOrientationCaptureActivity extends CaptureActivity {
}
