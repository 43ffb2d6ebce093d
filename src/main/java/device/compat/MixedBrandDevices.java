/*
 * Reports whether the device name from DeviceUtils is one of a fixed set of model strings spanning
 * many makers, each written as a maker followed by a model in parentheses.
 */
package device.compat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MixedBrandDevices {
  public static List<String> models = new ArrayList<>();
  static {
    // Entries are compared as whole strings, not parsed: "Texet(X-Plus(TM-5577))" keeps its nested
    // parentheses and "alps(Bluboo  D2)" its double space, and the device name must reproduce each
    // character to match. The list is fixed-size, so entries can be replaced but not added or
    // removed.
    models = Arrays.asList(new String[] {
      "A5(A5)",
  "A552 JOY Max(A552 JOY Max)",
  "Ark Electronic Technology(Benefit_M505)",
  "BLACKFOX(BMM 431D)",
  "BLUBOO(Picasso)",
  "BQ(BQ-5071)",
  "BQ(BQS-5060)",
  "BRAVIS(BRAVIS X500)",
  "Blackview(E7s)",
  "Bravis(A503 Joy)",
  "Bravis(A505 Joy Plus)",
  "CUBOT(CUBOT ECHO)",
  "CMDC(M651CY)",
  "CMDC(M652)",
  "DOOGEE(X5max)",
  "DOOGEE(X9 Mini)",
  "Ergo(A502_Aurum)",
  "Explay(Fresh)",
  "FPT X58(FPT X58)",
  "Fly(FS507)",
  "Fly(FS510)",
  "Fly(FS514)",
  "GIGI(Dream 9)",
  "GIONEE(M3S)",
  "GiONEE(M5)",
  "HOMTOM(HT37)",
  "HUAWEI(ANE-LX2)",
  "HUAWEI(CAM-UL00)",
  "HUAWEI(CHE-TL00)",
  "HUAWEI(CHE-TL00H)",
  "HUAWEI(CHE2-TL00)",
  "HUAWEI(CHE2-TL00M)",
  "HUAWEI(CHM-TL00)",
  "HUAWEI(CHM-TL00H)",
  "HUAWEI(CHM-UL00)",
  "Haier(Haier A45)",
  "Jinga(A450)",
  "Jinga(Fresh)",
  "LEAGOO(A504 Trace)",
  "LEAGOO(LEAGOO M8)",
  "MANTA_MSP95014(MSP95014)",
  "Meizu(M5s)",
  "Meizu(PRO 5)",
  "Meizu(m2)",
  "Micromax(Micromax Q354)",
  "Mobiistar(Mobiistar_LAI_Zumbo_J_2017)",
  "Nomi(i5030)",
  "OALE(X2)",
  "OPPO(6607)",
  "OPPO(A37fw)",
  "OPPO(OPPO R11 Pluskt)",
  "OPPO(OPPO R11t)",
  "OPPO(OPPO R7)",
  "OPPO(OPPO R7s)",
  "OPPO(R7c)",
  "OUKITEL(C3)",
  "Positivo(Positivo Twist S)",
  "Prestigio(PSP3512DUO)",
  "Prestigio(PSP3533DUO)",
  "Prestigio(PSP5530DUO)",
  "Prestigio(PSP7511DUO)",
  "Shark 5000(Shark 5000)",
  "TCL(5023F)",
  "TCL(8050D)",
  "TCL(8050E)",
  "TCL(9010X)",
  "TWOE(E500A)",
  "Texet(TM-5005)",
  "Texet(X-Plus(TM-5577))",
  "VENSO(RX-505)",
  "VERTEX(Impress Style)",
  "Vertex(Impress Eagle)",
  "Vertex(Impress_Luck)",
  "Xiaomi(HM 2A)",
  "Xiaomi(HM NOTE 1S)",
  "alps(A450)",
  "alps(Bluboo  D2)",
  "alps(Maya)",
  "alps(X3)",
  "asus(ASUS_T00J)",
  "asus(ASUS_T00J-D)",
  "asus(ASUS_X00BD)",
  "asus(ASUS_X014D)",
  "asus(ZB500KG)",
  "bravis(bravis_A506)",
  "mobiistar(mobiistar LAI ZORO 2)",
  "mobiistar(mobiistar LAI ZORO 3)",
  "samsung(GT-I9505)",
  "vivo(vivo X5Max+)",
  "vivo(vivo Y66i A)",
  "weixin(Nova S2)",
  "asus(ASUS_Z00ADB)",
  "HUAWEI(HUAWEI ALE-CL00)"
    });
  }
  
  /**
   * Runs a linear List.contains scan with String.equals, so "huawei(ANE-LX2)" would not match the
   * listed "HUAWEI(ANE-LX2)"; a null name returns false.
   */
  public static boolean isListedDevice() {
    String model =  device.DeviceUtils.getDeviceName();
    return models.contains(model);
  }
  
}
