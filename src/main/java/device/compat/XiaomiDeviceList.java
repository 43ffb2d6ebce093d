/*
 * Reports whether the device name from DeviceUtils equals one of a fixed set of model strings;
 * despite the class name, the entries span many makers, each written as a maker with a model in
 * parentheses.
 */
package device.compat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class XiaomiDeviceList {
  /**
   * The field is public and not final, so code elsewhere can swap in another list that this check
   * then uses.
   */
  public static List<String> models = new ArrayList<>();
  static {
    // Matching is case- and space-sensitive, so spellings that differ only in those ways are
    // separate entries: "Xiaomi(MI 6)", "Xiaomi(Mi 6)" and "Xiaomi (MI 6 )" each match only their
    // own form. Some entries hold non-ASCII characters, which the device name must carry
    // unchanged.
    models = Arrays.asList(new String[] {
       "Qingcheng(GO N2)",
  "Blackview(BV8000Pro)",
  "Xiaomi(QK1707)",
  "Xiaomi(QK1801)",
  "Xiaomi(360 N6Pro)",
  "samsung(SM-G3556D)",
  "HTC(HTC D816t)",
  "android(E910S)",
  "JTY(Q10)",
  "VIV(X7)",
  "DAQ(Q11)",
  "Meizu(U685Q)",
  "xiaomi(mi max)",
  "gionee(f103)",
  "samsung(SM-J3300)",
  "vivo(vivo Y23L)",
  "koobee(H7)",
  "360(1707-A01)",
  "360(1803-A01)",
  "360(1807-A01)",
  "HUAWEI(Mate10)",
  "360(1801-A01)",
  "KTE(F1-F2-F4-F6-Y700-M10-B5-B6)",
  "WaterWorld(V3)",
  "Xiaomi(Redmi Note3全网通)",
  "ZTE(ZTE N939Sc)",
  "SUGAR(SUGAR S)",
  "YK(K5)",
  "HMD Global(Nokia 5.1)",
  "KnowFate(10.00 K1)",
  "Sony(F8332)",
  "Hasee(Hasee V5)",
  "PHICOMM(C1330)",
  "HUAWEI(G621-TL00)",
  "GuangXin(KINGSUN-F16)",
  "HUAWEI(HUAWEI P6 S-U06)",
  "Yulong(Coolpad 5367)",
  "Meizu(m1)",
  "ivvi(ivvi F1)",
  "HTC(HTC D816w)",
  "HTC(HTC D816t)",
  "ramos(ramos MOS 1)",
  "Xiaomi(MI 6)",
  "Xiaomi(Redmi Note 2)",
  "Xiaomi(MI MAX 2)",
  "Xiaomi(HM NOTE 1S)",
  "Xiaomi(MI 5)",
  "Xiaomi(MI 4LTE)",
  "Xiaomi(HM NOTE 1LTE)",
  "Xiaomi(MIX 2)",
  "Xiaomi(MI 5s)",
  "Xiaomi(MI 5s Plus)",
  "Xiaomi(2014501)",
  "Xiaomi(HM 1S)",
  "Xiaomi(MI 3)",
  "Xiaomi(Mi Note 2)",
  "Xiaomi(MI 4W)",
  "Xiaomi(MIX)",
  "Xiaomi(2014011)",
  "Xiaomi(HM NOTE 1LTETD)",
  "Xiaomi(HM NOTE 1TD)",
  "Xiaomi(HM 1SC)",
  "Xiaomi(HM 1SW)",
  "Xiaomi(HM NOTE 1W)",
  "Xiaomi(HM NOTE 1LTEW)",
  "Xiaomi(2014821)",
  "Xiaomi(laurus)",
  "Xiaomi(2013023)",
  "Xiaomi(Redmi Note 5A Prime)",
  "Xiaomi(gucci)",
  "Xiaomi(Raphael)",
  "Xiaomi(2013022)",
  "Xiaomi (MI 6 )",
  "Xiaomi(Redmi Note3双网通)",
  "Xiaomi(2015052)",
  "Xiaomi(MI 6X MIKU)",
  "Xiaomi(LEX820)",
  "Xiaomi(wt88047)",
  "Xiaomi(Mi MIX 2)",
  "Xiaomi(Coolpad 8297)",
  "Xiaomi(2014817)",
  "Xiaomi(Unsupported MI Cancro)",
  "Xiaomi(HM NOTE LTE)",
  "Xiaomi(Mix)",
  "Xiaomi(NX529J)",
  "Xiaomi(2014816)",
  "Xiaomi(MI MAX 32G)",
  "Xiaomi(Cepheus)",
  "Xiaomi(Mi MIX 2S)",
  "Xiaomi(Letv X600)",
  "Xiaomi(Coolpad 8297-T01)",
  "Xiaomi(Redmi Note 4全网通)",
  "Xiaomi(Le2 X620)",
  "Xiaomi(Pyxis)",
  "Xiaomi(Jason)",
  "Xiaomi(sagit)",
  "Xiaomi(Mi MIX 3 5G)",
  "Xiaomi(Redmi Y2)",
  "Xiaomi(Mi 4i)",
  "Xiaomi(hennessy)",
  "Xiaomi(x620)",
  "Xiaomi(Mi 6)",
  "Xiaomi(HM 1SLTETD)",
  "Xiaomi(OPPO R11)",
  "Xiaomi(HM 2A移动增强)",
  "Xiaomi(OPPO A31)",
  "Xiaomi(Letv X501)",
  "Xiaomi(C106)",
  "Xiaomi(Mi A2 Lite)",
  "Xiaomi(MI 4)",
  "xiaomi(Xiaomi HM Note5)",
  "HUAWEI(H60-L01)",
  "OPPO(R7Plus)"
    });
  }
  
  /**
   * List.contains walks the list with String.equals and stops at the first hit; the order of
   * entries affects only speed, not the result, and a null name returns false.
   */
  public static boolean isListedDevice() {
    String model =  device.DeviceUtils.getDeviceName();
    return models.contains(model);
  }
  
}
