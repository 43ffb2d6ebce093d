/*
 * Abstract base that joins MeasurementApi to its two implementations without adding members.
 */
package app.measurement;

import app.measurement.api.MeasurementApi;

public abstract class MeasurementBridge implements MeasurementApi {
}
