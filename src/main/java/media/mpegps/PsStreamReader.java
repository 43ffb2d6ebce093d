package media.mpegps;

/** Consumes the section payloads assembled by a {@link SectionPayloadReader}. */
public interface PsStreamReader {

    /**
     * Instructs the reader to consume the next stream data.
     *
     * @param data A {@link y4.u} instance whose {@code position} is set to payload start and
     *     {@code limit} to payload end.
     */
    void consume(y4.u data);

    /**
     * Creates track outputs and initiates consuming of the stream.
     *
     * @param timestampAdjustor The timestamp adjuster.
     * @param output The track outputs to write the stream data to.
     * @param idGenerator The stream IDs generator.
     */
    void createTracks(
            y4.a0 timestampAdjustor,
            y7.m output,
            d0.d idGenerator);
}
