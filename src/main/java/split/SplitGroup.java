/*
 * Names each set of split modules the app can request, with two flags per set. Constants built
 * from names alone are regular groups; the candidate ones set isCandidateDownload, and the lang_
 * ones set isSplitLanguage and hold one language code. Every constant is a single process-wide
 * object.
 */
package split;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public enum SplitGroup {
  /**
   * Every group in this block starts with basis, and each except basis has a _candidate twin below
   * with the same names.
   */
  common("basis", "common"),
  krn_core("basis", "rn_core", "common"),
  krn_core_maximum("basis", "rn_core", "common", "foundation"),
  consume_social("basis", "dfm_profile"),
  krn_ks_player("basis", "dfm_ykit", "dfm_daenerys"),
  dfm_fission("basis", "dfm_fission"),
  dfm_qrcode("basis", "dfm_ykit", "dfm_qrcode"),
  ykit("basis", "dfm_ykit"),
  live_anchor("basis", "dfm_daenerys", "dfm_live_anchor", "dfm_live_audience", "shell2"),
  live_audience("basis", "dfm_ykit", "dfm_daenerys", "dfm_live_audience", "shell2"),
  klp("basis", "klp"),
  effect("basis", "dfm_ykit", "magic_sdk", "dfm_daenerys", "shell2", "common"),
  product("basis", "dfm_ykit", "dfm_daenerys", "magic_sdk", "product", "shell2", "common", "material", "dfm_live_audience"),
  game("basis", "game_core", "foundation"),
  commercial("basis", "commercial"),
  basis("basis"),
  material("basis", "material", "shell2"),
  foundation("basis", "foundation"),
  shell1("basis", "shell1"),
  shell2("basis", "shell2"),
  login_sdk("basis", "login_sdk"),
  ksp2p("basis", "ksp2p"),
  web_core("basis", "web_core"),

  /**
   * Same names as the regular group of the matching name; only isCandidateDownload differs, and
   * klw_test has no regular twin.
   */
  common_candidate(true, "basis", "common"),
  krn_core_candidate(true, "basis", "rn_core", "common"),
  krn_core_maximum_candidate(true, "basis", "rn_core", "common", "foundation"),
  consume_social_candidate(true, "basis", "dfm_profile"),
  krn_ks_player_candidate(true, "basis", "dfm_ykit", "dfm_daenerys"),
  dfm_fission_candidate(true, "basis", "dfm_fission"),
  dfm_qrcode_candidate(true, "basis", "dfm_ykit", "dfm_qrcode"),
  ykit_candidate(true, "basis", "dfm_ykit"),
  live_anchor_candidate(true, "basis", "dfm_daenerys", "dfm_live_anchor", "dfm_live_audience", "shell2"),
  live_audience_candidate(true, "basis", "dfm_ykit", "dfm_daenerys", "dfm_live_audience", "shell2"),
  klp_candidate(true, "basis", "klp"),
  effect_candidate(true, "basis", "dfm_ykit", "magic_sdk", "dfm_daenerys", "shell2", "common"),
  product_candidate(true, "basis", "dfm_ykit", "dfm_daenerys", "magic_sdk", "product", "shell2", "common", "material", "dfm_live_audience"),
  game_candidate(true, "basis", "game_core", "foundation"),
  commercial_candidate(true, "basis", "commercial"),
  material_candidate(true, "basis", "material", "shell2"),
  foundation_candidate(true, "basis", "foundation"),
  shell1_candidate(true, "basis", "shell1"),
  shell2_candidate(true, "basis", "shell2"),
  login_sdk_candidate(true, "basis", "login_sdk"),
  ksp2p_candidate(true, "basis", "ksp2p"),
  web_core_candidate(true, "basis", "web_core"),
  klw_test(true, "basis", "klw_test"),

  /**
   * Language splits hold only the code, with no basis entry.
   */
  lang_en(false, true, "en"),
  lang_es(false, true, "es"),
  lang_pt(false, true, "pt"),
  lang_ar(false, true, "ar"),
  lang_tr(false, true, "tr"),
  lang_ru(false, true, "ru"),
  lang_zh(false, true, "zh"),
  lang_th(false, true, "th"),
  lang_in(false, true, "in"),

  lang_en_candidate(true, true, "en"),
  lang_es_candidate(true, true, "es"),
  lang_pt_candidate(true, true, "pt"),
  lang_ar_candidate(true, true, "ar"),
  lang_tr_candidate(true, true, "tr"),
  lang_ru_candidate(true, true, "ru"),
  lang_zh_candidate(true, true, "zh"),
  lang_th_candidate(true, true, "th"),
  lang_in_candidate(true, true, "in"),

  /**
   * These candidate sets and the product_ ones below list modules without basis.
   */
  immediate_priority_candidate(true, "dfm_profile", "commercial", "shell1", "login_sdk"),
  high_priority_candidate(true, "dfm_live_audience", "klp"),
  sub_priority1_without_eve_candidate(true, "dfm_daenerys", "ksp2p"),
  sub_priority2_candidate(true, "dfm_qrcode", "dfm_fission", "web_core"),


  product_ykit_candidate(true, "dfm_ykit"),
  product_shell2_candidate(true, "shell2"),
  product_material_candidate(true, "material"),
  product_daenerys_candidate(true, "dfm_daenerys"),
  product_common_candidate(true, "common"),
  product_magic_sdk_candidate(true, "magic_sdk"),
  product_live_audience_candidate(true, "dfm_live_audience"),
  product_live_anchor_candidate(true, "dfm_live_anchor"),
  product_single_candidate(true, "product");

  public final boolean isCandidateDownload;
  /**
   * Not set by any constructor, so it stays null until setLanguageTag; the value is shared by
   * every user of the constant.
   */
  public String languageTag;
  public final boolean isSplitLanguage;

  public String getLanguageTag() {
    return languageTag;
  }

  public List<String> getSplitNames() {
    // Returns the constant's own list, so changes made by callers stay for the rest of the
    // process.
    return splitNames;
  }

  /**
   * Field initializers run before the constructor body, so this list exists when the
   * three-argument constructor fills it, though it is declared below the getter.
   */
  public final List<String> splitNames = new ArrayList<>();
  public boolean isCandidateDownload() {
    return isCandidateDownload;
  }
  public boolean isSplitLanguage() {
    return isSplitLanguage;
  }

  public void setLanguageTag(String languageTag) {
    this.languageTag = languageTag;
  }

  SplitGroup(String... val) {
    this(false,false, val);
  }

  SplitGroup(boolean isCandidate, String... val) {
    this(isCandidate,false, val);
  }

  /**
   * The shorter constructors forward here with missing flags false; two leading booleans, as in
   * the lang_ constants, select this form.
   */
  SplitGroup(boolean isCandidate, boolean isSplitLanguage, String... val) {
    this.isCandidateDownload = isCandidate;
    splitNames.addAll(Arrays.asList(val));
    this.isSplitLanguage = isSplitLanguage;
  }
}
