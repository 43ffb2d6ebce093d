package capture;

/**
 * Preview size and encode sizes for one recording. pixels starts as the hardware encode size and
 * HardwareEncodeTuner may raise it from the frame rates recorded earlier.
 */
public class SizeLimits {
    public int width;
    public int height;
    public int pixels;
    public int softwarePixels;

    public SizeLimits(int width, int height, int hardwareMaxSize, int softwareMaxSize) {
        this.width = width;
        this.height = height;
        this.pixels = hardwareMaxSize;
        this.softwarePixels = softwareMaxSize;
    }
}
