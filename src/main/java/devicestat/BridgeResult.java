package devicestat;

/**
 * How much storage the app takes, in whole megabytes, with descriptions of its own directories.
 */
public class BridgeResult {
    public int totalStorageOccupy;
    public int dataStorageOccupy;
    public int systemCacheStorageOccupy;
    public int dataDedicatedDirOccupy;
    public String descDataDedicatedDirOccupy;
    public int sdcardStorageOccupy;
    public String descSdcardStorageOccupy;
    public int externalDataStorageOccupy;
    public int externalDataDedicatedDirOccupy;
    public String descExternalDataDedicatedDirOccupy;
}
