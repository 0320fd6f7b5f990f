package com.zentario.jmapandroidsdk.jcore;

import android.content.Context;

import device.DeviceYear;

/**
 * Process-wide singleton holding the image downscaling factor chosen from the device's release
 * year.
 */
public class JMemoryManager {

    private static final JMemoryManager instance = new JMemoryManager();
    /**
     * A factor of 1 means full resolution. It stays 1 until initialize or setImageQualityFactors
     * runs.
     */
    private int qualityFactor = 1;
    /**
     * Before initialize this counts as a recent device, so early calls to setImageQualityFactors
     * use the first argument.
     */
    private int deviceYear = 2013;

    private JMemoryManager() { }

    public static JMemoryManager getInstance() {
        return instance;
    }

    /**
     * Resets the factors to 1, 1, 5. Custom factors must be set after JCore is constructed or they
     * are overwritten.
     */
    void initialize(Context context) {

        // Identify device year to estimate default image quality.
        deviceYear = DeviceYear.getYear(context);

        // Using parameters, calculate quality of images to display on different devices.
        setImageQualityFactors(1, 1, 5);
    }

    /**
     * Returns the image quality factor used by the Rendering
     * Engine to scale down the images.
     *
     * @return
     */
    public int getQualityFactor() {
        return qualityFactor;
    }

    /**
     * This method allows the developer to specify the image quality
     * of the map image based on the year the device was released.
     *
     * Each value is clamped to the range 1 to 10.
     *
     * The higher the quality value/factor is, the lower the quality
     * of the map image but the reduction in memory usage allows better
     * performance especially on low end devices.
     *
     * For example, setting quality value to 2 will display the image
     * at half its resolution and setting the quality value to 3 will
     * display the image at 1/3 its resolution.
     *
     * @param qualityRecentDevice for devices that are 2013+ or released after.
     * @param qualityMidDevice for devices between 2011 and 2012.
     * @param qualityOldDevice for devices that are 2010 or older than.
     */
    public void setImageQualityFactors(int qualityRecentDevice, int qualityMidDevice,
                                       int qualityOldDevice) {

        // Tiers: 2013 and later use the first value, 2011–2012 the second, 2010 and earlier the
        // third. Values are clamped, so 0 becomes 1 and 15 becomes 10.
        if (deviceYear >= 2013) {
            this.qualityFactor = Math.max(1,Math.min(10,qualityRecentDevice));
        }
        else if (deviceYear > 2010) {
            this.qualityFactor = Math.max(1,Math.min(10,qualityMidDevice));
        }
        else {
            this.qualityFactor = Math.max(1,Math.min(10,qualityOldDevice));
        }

    }
}
