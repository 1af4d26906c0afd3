/*
 * Supplies the rows of a spinner that lists countries, each row showing a country's name and, when
 * a drawable id resolves, a flag image. Both constructors store the caller's context, list and row
 * layout, then build a map from lowercase two-letter codes to flag drawables. For each position,
 * getView reads the country's name and code, lowercases the code, looks it up in that map, and
 * falls back to a default flag drawable when there is no entry. The list is kept by reference, so
 * the count and the items follow whatever the caller's list holds when the spinner asks for them.
 */
package la.droid.lib.zapper.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenlaro.android.R;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import la.droid.lib.zapper.remote.objects.Country;

/**
 * Tool to use a list of countries being shown inside a spinner. This kind of
 * spinner has been designed to include a country flag for every country.
 */
public class CountryAdapter extends BaseAdapter {
  @SuppressWarnings("unused")
  private static final String TAG = "CountryAdapter";

  /**
   * Row layout inflated for each new row; it must contain a TextView with id android.R.id.text1
   * and an ImageView with id country_spinner_item_flag_image, or getView throws a
   * NullPointerException on the missing view.
   */
  private int layout;

  /**
   * Used both to obtain the layout inflater service and to load flag drawables, so it must stay
   * valid for as long as the spinner draws rows.
   */
  private final Context activity;
  /**
   * Stored as passed rather than copied; positions from the spinner index straight into it, so
   * changes made to the caller's list appear on the next getCount or getView call.
   */
  private final List<Country> countries;

  /**
   * Hash map containing all resources to be used to display flags inside
   * spinners. Every flag is here linked by ISO code in order to be quickly
   * obtainned.
   */
  private HashMap<String, Integer> resourceMap;

  /**
   * Builds the flag map here so that it exists before the first getView call; any layout given
   * must meet the view-id rules noted on the layout field.
   */
  public CountryAdapter(Context activity, List<Country> countries, int layout) {
    this.activity = activity;
    this.countries = countries;
    this.layout = layout;
    this.createResourceHashMap();
  }

  /**
   * Same as the other constructor but with the default spinner item layout.
   */
  public CountryAdapter(Context activity, List<Country> countries) {
    this.activity = activity;
    this.countries = countries;
    this.layout = R.layout.view_country_spinner_item;
    this.createResourceHashMap();
  }

  @Override
  public int getCount() {
    // An empty list gives zero rows, so getView is never asked for a position.
    return countries.size();
  }

  @Override
  public Country getItem(int i) {
    // No bounds check: a position outside the list size throws IndexOutOfBoundsException from
    // List.get.
    return countries.get(i);
  }

  @Override
  public long getItemId(int i) {
    // The row id comes from the country itself, not from its position, so it stays with the
    // country if the list order changes.
    return getItem(i).getId();
  }

  @SuppressLint({ "ViewHolder", "InflateParams" })
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    // A non-null convertView is a recycled row and is reused as is; the layout is inflated only
    // when the spinner has none to give.
    if (convertView == null) {
      LayoutInflater inflater = ( LayoutInflater ) activity.getSystemService(Context
          .LAYOUT_INFLATER_SERVICE);
      // Inflated without a parent, so any layout parameters on the layout's root that need a
      // parent are not applied; the lint suppression above covers this.
      convertView = inflater.inflate(layout, null);
    }

    TextView countryNameLabel = (TextView) convertView.findViewById(android.R.id.text1);
    countryNameLabel.setText(getItem(position).getName());

    ImageView imageView = ( ImageView ) convertView.findViewById(R.id.country_spinner_item_flag_image);
    // The image is hidden before each lookup so that a recycled row does not keep a flag from the
    // country it showed before when this country ends up with no image.
    imageView.setVisibility(View.GONE);

    Integer current_resource = null;
    String current_iso = getItem(position).getIsoCode();
    // Lowercasing with a fixed English locale keeps the lookup the same on every device, since
    // case mapping under some default locales (Turkish, for one) changes letters and would miss
    // the lowercase map keys; a null code is passed on unchanged.
    if (current_iso != null) current_iso = current_iso.toLowerCase(Locale.ENGLISH);
    // A null or unknown code returns null here, because the map holds no null key and only the
    // codes put in createResourceHashMap.
    current_resource = resourceMap.get(current_iso);
    // Worked case: code "XX" becomes "xx", which has no entry, so the default flag_0 drawable is
    // used; code "AR" becomes "ar" and resolves to flag_ar.
    if (current_resource == null) current_resource = R.drawable.flag_0;
    // The image is shown only when the resolved id is non-zero; otherwise it stays GONE from the
    // step above.
    if (current_resource != 0) {
      imageView.setVisibility(View.VISIBLE);
      // ContextCompat loads the drawable through the context in a way that works across platform
      // API levels.
      imageView.setImageDrawable(ContextCompat.getDrawable(activity, current_resource));
    }

    // The returned view may be the same recycled object the spinner passed in, now filled for this
    // position.
    return convertView;
  }

  /**
   * Hashmap including all flags by their ISO code.
   */
  private void createResourceHashMap() {
    // Each call replaces the map with a new one, and each adapter instance builds its own copy.
    this.resourceMap = new HashMap<String, Integer>();
    // Keys must be lowercase two-letter codes, because getView lowercases a country's code before
    // the lookup; a key added in uppercase would never match.
    resourceMap.put("ad", R.drawable.flag_ad);
    resourceMap.put("ae", R.drawable.flag_ae);
    resourceMap.put("af", R.drawable.flag_af);
    resourceMap.put("ag", R.drawable.flag_ag);
    resourceMap.put("ai", R.drawable.flag_ai);
    resourceMap.put("al", R.drawable.flag_al);
    resourceMap.put("am", R.drawable.flag_am);
    resourceMap.put("an", R.drawable.flag_an);
    resourceMap.put("ao", R.drawable.flag_ao);
    resourceMap.put("aq", R.drawable.flag_aq);
    resourceMap.put("ar", R.drawable.flag_ar);
    resourceMap.put("as", R.drawable.flag_as);
    resourceMap.put("at", R.drawable.flag_at);
    resourceMap.put("au", R.drawable.flag_au);
    resourceMap.put("aw", R.drawable.flag_aw);
    resourceMap.put("az", R.drawable.flag_az);
    resourceMap.put("ba", R.drawable.flag_ba);
    resourceMap.put("bb", R.drawable.flag_bb);
    resourceMap.put("bd", R.drawable.flag_bd);
    resourceMap.put("be", R.drawable.flag_be);
    resourceMap.put("bf", R.drawable.flag_bf);
    resourceMap.put("bg", R.drawable.flag_bg);
    resourceMap.put("bh", R.drawable.flag_bh);
    resourceMap.put("bi", R.drawable.flag_bi);
    resourceMap.put("bj", R.drawable.flag_bj);
    resourceMap.put("bl", R.drawable.flag_bl);
    resourceMap.put("bm", R.drawable.flag_bm);
    resourceMap.put("bn", R.drawable.flag_bn);
    resourceMap.put("bo", R.drawable.flag_bo);
    resourceMap.put("br", R.drawable.flag_br);
    resourceMap.put("bs", R.drawable.flag_bs);
    resourceMap.put("bt", R.drawable.flag_bt);
    resourceMap.put("bw", R.drawable.flag_bw);
    resourceMap.put("by", R.drawable.flag_by);
    resourceMap.put("bz", R.drawable.flag_bz);
    resourceMap.put("ca", R.drawable.flag_ca);
    resourceMap.put("cc", R.drawable.flag_cc);
    resourceMap.put("cd", R.drawable.flag_cd);
    resourceMap.put("cf", R.drawable.flag_cf);
    resourceMap.put("cg", R.drawable.flag_cg);
    resourceMap.put("ch", R.drawable.flag_ch);
    resourceMap.put("ci", R.drawable.flag_ci);
    resourceMap.put("ck", R.drawable.flag_ck);
    resourceMap.put("cl", R.drawable.flag_cl);
    resourceMap.put("cm", R.drawable.flag_cm);
    resourceMap.put("cn", R.drawable.flag_cn);
    resourceMap.put("co", R.drawable.flag_co);
    resourceMap.put("cr", R.drawable.flag_cr);
    resourceMap.put("cu", R.drawable.flag_cu);
    resourceMap.put("cv", R.drawable.flag_cv);
    resourceMap.put("cx", R.drawable.flag_cx);
    resourceMap.put("cy", R.drawable.flag_cy);
    resourceMap.put("cz", R.drawable.flag_cz);
    resourceMap.put("de", R.drawable.flag_de);
    resourceMap.put("dj", R.drawable.flag_dj);
    resourceMap.put("dk", R.drawable.flag_dk);
    resourceMap.put("dm", R.drawable.flag_dm);
    resourceMap.put("do", R.drawable.flag_do);
    resourceMap.put("dz", R.drawable.flag_dz);
    resourceMap.put("ec", R.drawable.flag_ec);
    resourceMap.put("ee", R.drawable.flag_ee);
    resourceMap.put("eg", R.drawable.flag_eg);
    resourceMap.put("er", R.drawable.flag_er);
    resourceMap.put("es", R.drawable.flag_es);
    resourceMap.put("et", R.drawable.flag_et);
    resourceMap.put("fi", R.drawable.flag_fi);
    resourceMap.put("fj", R.drawable.flag_fj);
    resourceMap.put("fk", R.drawable.flag_fk);
    resourceMap.put("fm", R.drawable.flag_fm);
    resourceMap.put("fo", R.drawable.flag_fo);
    resourceMap.put("fr", R.drawable.flag_fr);
    resourceMap.put("ga", R.drawable.flag_ga);
    resourceMap.put("gb", R.drawable.flag_gb);
    resourceMap.put("gd", R.drawable.flag_gd);
    resourceMap.put("ge", R.drawable.flag_ge);
    resourceMap.put("gh", R.drawable.flag_gh);
    resourceMap.put("gi", R.drawable.flag_gi);
    resourceMap.put("gl", R.drawable.flag_gl);
    resourceMap.put("gm", R.drawable.flag_gm);
    resourceMap.put("gn", R.drawable.flag_gn);
    resourceMap.put("gq", R.drawable.flag_gq);
    resourceMap.put("gr", R.drawable.flag_gr);
    resourceMap.put("gt", R.drawable.flag_gt);
    resourceMap.put("gu", R.drawable.flag_gu);
    resourceMap.put("gw", R.drawable.flag_gw);
    resourceMap.put("gy", R.drawable.flag_gy);
    resourceMap.put("hk", R.drawable.flag_hk);
    resourceMap.put("hn", R.drawable.flag_hn);
    resourceMap.put("hr", R.drawable.flag_hr);
    resourceMap.put("ht", R.drawable.flag_ht);
    resourceMap.put("hu", R.drawable.flag_hu);
    resourceMap.put("id", R.drawable.flag_id);
    resourceMap.put("ie", R.drawable.flag_ie);
    resourceMap.put("il", R.drawable.flag_il);
    resourceMap.put("im", R.drawable.flag_im);
    resourceMap.put("in", R.drawable.flag_in);
    resourceMap.put("iq", R.drawable.flag_iq);
    resourceMap.put("ir", R.drawable.flag_ir);
    resourceMap.put("is", R.drawable.flag_is);
    resourceMap.put("it", R.drawable.flag_it);
    resourceMap.put("jm", R.drawable.flag_jm);
    resourceMap.put("jo", R.drawable.flag_jo);
    resourceMap.put("jp", R.drawable.flag_jp);
    resourceMap.put("ke", R.drawable.flag_ke);
    resourceMap.put("kg", R.drawable.flag_kg);
    resourceMap.put("kh", R.drawable.flag_kh);
    resourceMap.put("ki", R.drawable.flag_ki);
    resourceMap.put("km", R.drawable.flag_km);
    resourceMap.put("kn", R.drawable.flag_kn);
    resourceMap.put("kp", R.drawable.flag_kp);
    resourceMap.put("kr", R.drawable.flag_kr);
    resourceMap.put("kw", R.drawable.flag_kw);
    resourceMap.put("ky", R.drawable.flag_ky);
    resourceMap.put("kz", R.drawable.flag_kz);
    resourceMap.put("la", R.drawable.flag_la);
    resourceMap.put("lb", R.drawable.flag_lb);
    resourceMap.put("lc", R.drawable.flag_lc);
    resourceMap.put("li", R.drawable.flag_li);
    resourceMap.put("lk", R.drawable.flag_lk);
    resourceMap.put("lr", R.drawable.flag_lr);
    resourceMap.put("ls", R.drawable.flag_ls);
    resourceMap.put("lt", R.drawable.flag_lt);
    resourceMap.put("lu", R.drawable.flag_lu);
    resourceMap.put("lv", R.drawable.flag_lv);
    resourceMap.put("ly", R.drawable.flag_ly);
    resourceMap.put("ma", R.drawable.flag_ma);
    resourceMap.put("mc", R.drawable.flag_id);
    resourceMap.put("md", R.drawable.flag_md);
    resourceMap.put("me", R.drawable.flag_me);
    resourceMap.put("mf", R.drawable.flag_mf);
    resourceMap.put("mg", R.drawable.flag_mg);
    resourceMap.put("mh", R.drawable.flag_mh);
    resourceMap.put("mk", R.drawable.flag_mk);
    resourceMap.put("ml", R.drawable.flag_ml);
    resourceMap.put("mm", R.drawable.flag_mm);
    resourceMap.put("mn", R.drawable.flag_mn);
    resourceMap.put("mo", R.drawable.flag_mo);
    resourceMap.put("mp", R.drawable.flag_mp);
    resourceMap.put("mr", R.drawable.flag_mr);
    resourceMap.put("ms", R.drawable.flag_ms);
    resourceMap.put("mt", R.drawable.flag_mt);
    resourceMap.put("mu", R.drawable.flag_mu);
    resourceMap.put("mv", R.drawable.flag_mv);
    resourceMap.put("mw", R.drawable.flag_mw);
    resourceMap.put("mx", R.drawable.flag_mx);
    resourceMap.put("my", R.drawable.flag_my);
    resourceMap.put("mz", R.drawable.flag_mz);
    resourceMap.put("na", R.drawable.flag_na);
    resourceMap.put("nc", R.drawable.flag_nc);
    resourceMap.put("ne", R.drawable.flag_ne);
    resourceMap.put("ng", R.drawable.flag_ng);
    resourceMap.put("ni", R.drawable.flag_ni);
    resourceMap.put("nl", R.drawable.flag_nl);
    resourceMap.put("no", R.drawable.flag_no);
    resourceMap.put("np", R.drawable.flag_np);
    resourceMap.put("nr", R.drawable.flag_nr);
    resourceMap.put("nu", R.drawable.flag_nu);
    resourceMap.put("nz", R.drawable.flag_nz);
    resourceMap.put("om", R.drawable.flag_om);
    resourceMap.put("pa", R.drawable.flag_pa);
    resourceMap.put("pe", R.drawable.flag_pe);
    resourceMap.put("pf", R.drawable.flag_pf);
    resourceMap.put("pg", R.drawable.flag_pg);
    resourceMap.put("ph", R.drawable.flag_ph);
    resourceMap.put("pk", R.drawable.flag_pk);
    resourceMap.put("pl", R.drawable.flag_pl);
    resourceMap.put("pn", R.drawable.flag_pn);
    resourceMap.put("pr", R.drawable.flag_pr);
    resourceMap.put("pt", R.drawable.flag_pt);
    resourceMap.put("pw", R.drawable.flag_pw);
    resourceMap.put("py", R.drawable.flag_py);
    resourceMap.put("qa", R.drawable.flag_qa);
    resourceMap.put("ro", R.drawable.flag_ro);
    resourceMap.put("rs", R.drawable.flag_rs);
    resourceMap.put("ru", R.drawable.flag_ru);
    resourceMap.put("rw", R.drawable.flag_rw);
    resourceMap.put("sa", R.drawable.flag_sa);
    resourceMap.put("sb", R.drawable.flag_sb);
    resourceMap.put("sc", R.drawable.flag_sc);
    resourceMap.put("sd", R.drawable.flag_sd);
    resourceMap.put("se", R.drawable.flag_se);
    resourceMap.put("sg", R.drawable.flag_sg);
    resourceMap.put("sh", R.drawable.flag_sh);
    resourceMap.put("si", R.drawable.flag_si);
    resourceMap.put("sk", R.drawable.flag_sk);
    resourceMap.put("sl", R.drawable.flag_sl);
    resourceMap.put("sm", R.drawable.flag_sm);
    resourceMap.put("sn", R.drawable.flag_sn);
    resourceMap.put("so", R.drawable.flag_so);
    resourceMap.put("sr", R.drawable.flag_sr);
    resourceMap.put("st", R.drawable.flag_st);
    resourceMap.put("sv", R.drawable.flag_sv);
    resourceMap.put("sy", R.drawable.flag_sy);
    resourceMap.put("sz", R.drawable.flag_sz);
    resourceMap.put("tc", R.drawable.flag_tc);
    resourceMap.put("td", R.drawable.flag_td);
    resourceMap.put("tg", R.drawable.flag_tg);
    resourceMap.put("th", R.drawable.flag_th);
    resourceMap.put("tj", R.drawable.flag_tj);
    resourceMap.put("tk", R.drawable.flag_tk);
    resourceMap.put("tl", R.drawable.flag_tl);
    resourceMap.put("tm", R.drawable.flag_tm);
    resourceMap.put("tn", R.drawable.flag_tn);
    resourceMap.put("to", R.drawable.flag_to);
    resourceMap.put("tr", R.drawable.flag_tr);
    resourceMap.put("tt", R.drawable.flag_tt);
    resourceMap.put("tv", R.drawable.flag_tv);
    resourceMap.put("tw", R.drawable.flag_tw);
    resourceMap.put("tz", R.drawable.flag_tz);
    resourceMap.put("ua", R.drawable.flag_ua);
    resourceMap.put("ug", R.drawable.flag_ug);
    resourceMap.put("us", R.drawable.flag_us);
    resourceMap.put("uy", R.drawable.flag_uy);
    resourceMap.put("uz", R.drawable.flag_uz);
    resourceMap.put("va", R.drawable.flag_va);
    resourceMap.put("vc", R.drawable.flag_vc);
    resourceMap.put("ve", R.drawable.flag_ve);
    resourceMap.put("vg", R.drawable.flag_vg);
    resourceMap.put("vi", R.drawable.flag_vi);
    resourceMap.put("vn", R.drawable.flag_vn);
    resourceMap.put("vu", R.drawable.flag_vu);
    resourceMap.put("wf", R.drawable.flag_wf);
    resourceMap.put("ws", R.drawable.flag_ws);
    resourceMap.put("ye", R.drawable.flag_ye);
    resourceMap.put("yt", R.drawable.flag_yt);
    resourceMap.put("za", R.drawable.flag_za);
    resourceMap.put("zm", R.drawable.flag_zm);
    // A code absent from these entries is not an error; getView shows the default flag for it.
    resourceMap.put("zw", R.drawable.flag_zw);
  }
}
