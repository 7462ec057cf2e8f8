/*
 * Runs the home screen: a title bar with the user's avatar, an ad banner carousel, a header grid
 * filled from the server, a fixed module grid and eight sized tiles, with taps opening other
 * screens. onCreateView inflates the layout and calls initView, which binds views and starts two
 * asynchronous posts (banner ads and header buttons); then showUserHead picks the avatar. Ad taps,
 * module-grid taps and tile taps each go to their own listener method, and the header grid gets an
 * anonymous listener once its data arrives. Modules that need a login first check
 * Global.currentLoginUser() and open LoginActivity when it is null. Some add the token to the URL
 * directly; others call tokenModul, which asks the server for the page URL.
 */
package com.lanmetor.icqhospital.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.ImageOptions;
import com.selraren.mobileframe.http.HttpRequest;
import com.lanmetor.icqhospital.BaseActivity;
import com.lanmetor.icqhospital.CampusMapActivity;
import com.lanmetor.icqhospital.EasyClassroomActivity;
import com.lanmetor.icqhospital.ExpectActivity;
import com.lanmetor.icqhospital.Html5Activity;
import com.lanmetor.icqhospital.LoginActivity;
import com.lanmetor.icqhospital.MainActivity;
import com.lanmetor.icqhospital.R;
import com.lanmetor.icqhospital.adapter.AdvAdapter;
import com.lanmetor.icqhospital.adapter.HomeHeaderAdapter;
import com.lanmetor.icqhospital.adapter.HomeModulItemAdapter;
import com.lanmetor.icqhospital.common.Global;
import com.lanmetor.icqhospital.http.AdvParser;
import com.lanmetor.icqhospital.http.TokenModulParser;
import com.lanmetor.icqhospital.model.AdvInfo;
import com.lanmetor.icqhospital.model.HomeHeaderItemBean;
import com.lanmetor.icqhospital.model.ModulItem;
import com.lanmetor.icqhospital.model.UserInfo;
import com.lanmetor.icqhospital.util.AdvShowUtil;
import com.lanmetor.icqhospital.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements AdvAdapter.OnItemClickListener, AdapterView.OnItemClickListener,View.OnClickListener {
    private ViewPager mAdvPager;
    private RadioGroup mAdvGroup;
    private AdvShowUtil mAdvShowUtil;
    /**
     * Shared by loadAdvData, AdvShowUtil and the banner click handler, so a banner position always
     * indexes this list. It starts empty and lives as long as the fragment instance, so a
     * recreated view can reuse it without a new request.
     */
    private List<AdvInfo> mListAdvData = new ArrayList<>();
    private GridView mGridView;
    private HomeHeaderAdapter mHeaderAdapter;
    private GridView mHeaderGridView;
    /**
     * Set only in the header-data callback; the header grid's click listener reads it at tap time
     * to turn a position into a URL.
     */
    private HomeHeaderItemBean homeHeaderItemBean;
    /**
     * Eight tappable tiles in two groups of four, plus three gap views per group; all fourteen are
     * sized by resetMoreModulViewSize.
     */
    private RelativeLayout mRl01ModulMore02Split, mRl02ModulMore03Split, mRl04ModulMore02Split, mRlModulMore01,
            mRlModulMore02, mRlModulMore03, mRlModulMore04, mRl05ModulMore06Split, mRl06ModulMore08Split,
            mRl05ModulMore07Split, mRlModulMore05, mRlModulMore06, mRlModulMore07, mRlModulMore08;
    /**
     * The title bar's right-hand image, which shows the avatar or the default user icon.
     */
    private ImageView mIvHead;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_home, container, false);
        // initView must run first, because it assigns mIvHead, which showUserHead writes to.
        initView(v);
        showUserHead();
        return v;
    }

    /**
     * Shows the logged-in user's avatar in the title bar, or the default icon.
     */
    private void showUserHead() {
        UserInfo userInfo = Global.currentLoginUser();
        if (userInfo != null && !TextUtils.isEmpty(userInfo.headUrl)) {
            // The default icon's width sets the side of a square slot, so the avatar takes the
            // same space as the icon it replaces.
            int titleBarMoreWidth = getResources().getDrawable(R.mipmap.titlebar_user).getMinimumWidth();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(titleBarMoreWidth,
                    titleBarMoreWidth);
            mIvHead.setLayoutParams(params);
            // Example: a 60 px icon gives 12 px padding on each side, leaving 36 px for the image.
            int padding = titleBarMoreWidth / 5;
            mIvHead.setPadding(padding, padding, padding, padding);
            ImageOptions options = new ImageOptions();
            // The fallback image is shown when the avatar URL cannot be loaded.
            options.fallback = R.mipmap.head_default;
            options.fileCache = true;
            options.memCache = true;
            // A corner radius equal to the full side is more than half of it, so the image is
            // drawn fully rounded.
            options.round = titleBarMoreWidth;
            AQuery aQuery = new AQuery(getActivity());
            aQuery.id(mIvHead).image(userInfo.headUrl, options);
        } else {
            // With no user or an empty headUrl, the inflated layout size is kept and only the
            // image changes.
            mIvHead.setImageResource(R.mipmap.titlebar_user);
        }
    }

    private void initView(View v) {
        v.findViewById(R.id.ivBack_common_title).setVisibility(View.GONE);
        setTitle(v, R.string.app_name);
        setMoreIcon(v, R.mipmap.titlebar_user);
        v.findViewById(R.id.flMore_common_title).setOnClickListener(this);

        mIvHead = (ImageView) v.findViewById(R.id.ivMore_common_title);

        mAdvPager = (ViewPager) v.findViewById(R.id.viewPageAdv_fragment_home);
        mAdvGroup = (RadioGroup) v.findViewById(R.id.rGroupAdv_fragment_home);
        // Sized before AdvShowUtil is built on the pager inside this area.
        setAdvAreaHeight(v.findViewById(R.id.rlAdvArea_fragment_home));
        mAdvShowUtil = new AdvShowUtil(getActivity(), mAdvPager, mAdvGroup);
        mAdvShowUtil.setOnItemClickListener(this);
        // A cached non-empty list is shown straight away; otherwise the banner stays empty until
        // loadAdvData's callback fills the list.
        if (mListAdvData == null || mListAdvData.isEmpty()) {
            loadAdvData();
        } else {
            mAdvShowUtil.showAdvData(mListAdvData);
        }

        mGridView = (GridView) v.findViewById(R.id.gridView_fragment_home);
        // The adapter supplies ModulItem objects; the grid listener branches on their itemId, not
        // their position.
        mGridView.setAdapter(new HomeModulItemAdapter(getActivity()));
        mGridView.setOnItemClickListener(this);
        mHeaderGridView = (GridView) v.findViewById(R.id.header_recycler);
        // Asynchronous; the header grid has no adapter until the response arrives.
        loadheaderdata();
        mRlModulMore01 = (RelativeLayout) v.findViewById(R.id.rlModulMore01_fragment_home);
        mRlModulMore02 = (RelativeLayout) v.findViewById(R.id.rlModulMore02_fragment_home);
        mRlModulMore03 = (RelativeLayout) v.findViewById(R.id.rlModulMore03_fragment_home);
        mRlModulMore04 = (RelativeLayout) v.findViewById(R.id.rlModulMore04_fragment_home);
        mRl01ModulMore02Split = (RelativeLayout) v.findViewById(R.id.rl01ModulMore02Split_fragment_home);
        mRl02ModulMore03Split = (RelativeLayout) v.findViewById(R.id.rl02ModulMore03Split_fragment_home);
        mRl04ModulMore02Split = (RelativeLayout) v.findViewById(R.id.rl04ModulMore02Split_fragment_home);

        mRlModulMore05 = (RelativeLayout) v.findViewById(R.id.rlModulMore05_fragment_home);
        mRlModulMore06 = (RelativeLayout) v.findViewById(R.id.rlModulMore06_fragment_home);
        mRlModulMore07 = (RelativeLayout) v.findViewById(R.id.rlModulMore07_fragment_home);
        mRlModulMore08 = (RelativeLayout) v.findViewById(R.id.rlModulMore08_fragment_home);
        mRl05ModulMore06Split = (RelativeLayout) v.findViewById(R.id.rl05ModulMore06Split_fragment_home);
        mRl06ModulMore08Split = (RelativeLayout) v.findViewById(R.id.rl06ModulMore08Split_fragment_home);
        mRl05ModulMore07Split = (RelativeLayout) v.findViewById(R.id.rl05ModulMore07Split_fragment_home);
        // Must come after all fourteen lookups, since it writes layout params to each of them.
        resetMoreModulViewSize();
        // Only the eight tiles get click listeners; the gap views are spacing only.
        mRlModulMore01.setOnClickListener(this);
        mRlModulMore02.setOnClickListener(this);
        mRlModulMore03.setOnClickListener(this);
        mRlModulMore04.setOnClickListener(this);
        mRlModulMore05.setOnClickListener(this);
        mRlModulMore06.setOnClickListener(this);
        mRlModulMore07.setOnClickListener(this);
        mRlModulMore08.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each tile branch passes a page URL constant in the "h5url" extra. Tile 4 opens
        // CampusMapActivity instead, and tile 5 first needs a logged-in user and then gets its URL
        // through tokenModul.
        if (v.getId() == R.id.rlModulMore01_fragment_home) {
            Intent intent = new Intent(getActivity(), Html5Activity.class);
            intent.putExtra("h5url", Global.HTML5_TRAFFIC);
            startActivity(intent);
        } else if (v.getId() == R.id.rlModulMore02_fragment_home) {
            Intent intent = new Intent(getActivity(), Html5Activity.class);
            intent.putExtra("h5url", Global.HTML5_CAMPUS_TEL);
            startActivity(intent);
        } else if (v.getId() == R.id.rlModulMore03_fragment_home) {
            Intent intent = new Intent(getActivity(), Html5Activity.class);
            intent.putExtra("h5url", Global.HTML5_CAREER);
            startActivity(intent);
        } else if (v.getId() == R.id.rlModulMore04_fragment_home) {
            Intent intent = new Intent(getActivity(), CampusMapActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.rlModulMore05_fragment_home) {
            if (Global.currentLoginUser() == null) {
                Toast.makeText(getActivity(), R.string.must_login, Toast.LENGTH_SHORT).show();
                startActivity(new Intent(getActivity(), LoginActivity.class));
            } else {
                // The cast means the fragment must be hosted by MainActivity; any other host
                // throws ClassCastException here.
                tokenModul((MainActivity) getActivity(), Global.MODUL_CODE_EMAIL, null);
            }
        } else if (v.getId() == R.id.rlModulMore06_fragment_home) {
            Intent intent = new Intent(getActivity(), Html5Activity.class);
            intent.putExtra("h5url", Global.HTML5_KEYAN_QUERY);
            startActivity(intent);
        } else if (v.getId() == R.id.rlModulMore07_fragment_home) {
            Intent intent = new Intent(getActivity(), Html5Activity.class);
            intent.putExtra("h5url", Global.HTML5_CAMPUS_Tutor_Query);
            startActivity(intent);
        } else if (v.getId() == R.id.rlModulMore08_fragment_home) {
            Intent intent = new Intent(getActivity(), Html5Activity.class);
            intent.putExtra("h5url", Global.HTML5_CLZROOM);
            startActivity(intent);
        }
    }

    @Override
    public void onItemClick(int position) {
        // The position comes from AdvShowUtil, which was given this same list, so get(position)
        // matches the tapped page. An ad with an empty h5Url does nothing when tapped.
        AdvInfo advInfo = mListAdvData.get(position);
        if (!TextUtils.isEmpty(advInfo.h5Url)) {
            Intent intent = new Intent(getActivity(), Html5Activity.class);
            intent.putExtra("h5url", advInfo.h5Url);
            startActivity(intent);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Only the module grid is handled here; the header grid sets its own listener in
        // loadheaderdata.
        if (adapterView.getId() == R.id.gridView_fragment_home) {
            ModulItem modulItem = (ModulItem) mGridView.getItemAtPosition(position);
            // Branches on itemId, so the adapter can reorder items without changing their targets.
            // Ids 0 to 7 each have a branch; any other id opens ExpectActivity with the item's
            // name.
            if (modulItem.itemId == 0) {
                Intent intent = new Intent(getActivity(), Html5Activity.class);
                intent.putExtra("title", "\u5b66\u6821\u8981\u95fb");
                intent.putExtra("h5url", Global.HTML5_NEWS);
                startActivity(intent);
            } else if (modulItem.itemId == 1) {
                Intent intent = new Intent(getActivity(), Html5Activity.class);
                intent.putExtra("h5url", Global.HTML5_NOTICE);
                startActivity(intent);
            } else if (modulItem.itemId == 2) {
                Intent intent = new Intent(getActivity(), Html5Activity.class);
                intent.putExtra("title", "\u8fce\u65b0\u5f15\u5bfc");
                intent.putExtra("h5url", Global.YXYD_INFORMATION);
                startActivity(intent);
            } else if (modulItem.itemId == 6) {
                Intent intent = new Intent(getActivity(), Html5Activity.class);
                intent.putExtra("title", "\u8bba\u575b\u8bb2\u5ea7");
                intent.putExtra("h5url", Global.HTML5_INFORMATION);
                startActivity(intent);
            } else if (modulItem.itemId == 4) {
                // Id 4 sends the token as a query parameter. Example: a token "abc" makes the URL
                // the base constant followed by "?token=abc".
                if (Global.currentLoginUser() == null) {
                    Toast.makeText(getActivity(), R.string.must_login, Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    Intent intent = new Intent(getActivity(), Html5Activity.class);
                    intent.putExtra("title", "\u79fb\u52a8OA");
                    intent.putExtra("h5url", Global.HTML5_COMMUNICATIONSOA + "?token=" + Global
                            .currentLoginUser().token);
                    startActivity(intent);
                }
            } else if (modulItem.itemId == 3) {
                Intent intent = new Intent(getActivity(), EasyClassroomActivity.class);
                startActivity(intent);
            } else if (modulItem.itemId == 7) {
                if (Global.currentLoginUser() == null) {
                    Toast.makeText(getActivity(), R.string.must_login, Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    // Only this tokenModul call passes a title, and tokenModul uses it only for
                    // MODUL_CODE_PROPERTY_FIX.
                    tokenModul((MainActivity) getActivity(), Global.MODUL_CODE_PROPERTY_FIX, "\u516c\u7269\u62a5\u4fee");
                }
            } else if (modulItem.itemId == 5) {
                if (Global.currentLoginUser() == null) {
                    Toast.makeText(getActivity(), R.string.must_login, Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    tokenModul((MainActivity) getActivity(), Global.MODUL_CODE_ONECARD, null);
                }
            } else {
                Intent intent = new Intent(getActivity(), ExpectActivity.class);
                intent.putExtra("titleName", modulItem.itemName);
                startActivity(intent);
            }
        }
    }

    /**
     * Sets the ad banner height to 2/5 of the screen width.
     */
    private void setAdvAreaHeight(View advArea) {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Multiplying before dividing keeps precision. Example: a 1080 px wide screen gives 1080 *
        // 2 / 5 = 432 px.
        int advHeight = (dm.widthPixels * 2) / 5;
        // New LinearLayout params replace any from XML, so the area's parent must be a
        // LinearLayout, and margins set in XML are dropped.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, advHeight);
        advArea.setLayoutParams(layoutParams);
    }

    /**
     * Scales the module tiles and their gaps to the screen width, keeping the design proportions.
     */
    private void resetMoreModulViewSize() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int unitdp = getResources().getDimensionPixelSize(R.dimen.dp1);
        // Twenty R.dimen.dp1 units are taken off the width before sharing it out. Example: width
        // 1080 and unitdp 3 leave 1020 px, so splitW = 1020 / 32 = 31.
        int splitW = (screenWidth - 10 * 2 * unitdp) / 32;
        setViewLayout(mRl01ModulMore02Split, 1, 1, splitW);
        setViewLayout(mRl02ModulMore03Split, 1, 1, splitW);
        // The remaining width (1020 - 31 = 989 in the example) is split 23/64 for the tall left
        // tile and 41/64 for the right column. Tile 1 is 989 * 23 / 64 = 355 wide and 355 * 294 /
        // 230 = 453 tall.
        int newModulHeight = setViewLayout(mRlModulMore01, 230, 294, (screenWidth - 10 * 2 * unitdp - splitW) * 23 / 64);
        // The vertical gap scales with the tall tile's height: 453 * 10 / 147 = 30 px in the
        // example.
        setViewLayout(mRl04ModulMore02Split, 1, 1, newModulHeight * 10 / 147);
        // Tiles 2 and 3 sit side by side: 989 * 195 / 640 = 301 wide and 200 tall each. Two of
        // them plus splitW (301 + 31 + 301) equal tile 4's width, 989 * 41 / 64 = 633. Tile 4 is
        // 633 * 144 / 410 = 222 tall, so 200 + 30 + 222 comes within a pixel of tile 1's 453.
        setViewLayout(mRlModulMore02, 195, 130, (screenWidth - 10 * 2 * unitdp - splitW) * 195 / 640);
        setViewLayout(mRlModulMore03, 195, 130, (screenWidth - 10 * 2 * unitdp - splitW) * 195 / 640);
        setViewLayout(mRlModulMore04, 410, 144, (screenWidth - 10 * 2 * unitdp - splitW) * 41 / 64);

        // The second group repeats the same proportions, with tile 8 as the tall one, tiles 5 and
        // 6 as the small pair and tile 7 as the wide one.
        setViewLayout(mRl05ModulMore06Split, 1, 1, splitW);
        setViewLayout(mRl06ModulMore08Split, 1, 1, splitW);
        setViewLayout(mRl05ModulMore07Split, 1, 1, newModulHeight * 10 / 147);
        setViewLayout(mRlModulMore08, 230, 294, (screenWidth - 10 * 2 * unitdp - splitW) * 23 / 64);
        setViewLayout(mRlModulMore05, 195, 130, (screenWidth - 10 * 2 * unitdp - splitW) * 195 / 640);
        setViewLayout(mRlModulMore06, 195, 130, (screenWidth - 10 * 2 * unitdp - splitW) * 195 / 640);
        setViewLayout(mRlModulMore07, 410, 144, (screenWidth - 10 * 2 * unitdp - splitW) * 41 / 64);
    }

    /**
     * Resizes a view to the given width, keeping the oldWidth:oldHeight ratio.
     *
     * @param view      view to resize
     * @param oldWidth  design width
     * @param oldHeight design height
     * @param newWidth  new width in pixels
     * @return the new height in pixels
     */
    private int setViewLayout(RelativeLayout view, int oldWidth, int oldHeight, int newWidth) {
        // Integer arithmetic truncates, and oldWidth must not be zero. Example: width 301 at ratio
        // 195:130 gives 301 * 130 / 195 = 200. Passing 1 and 1 makes a square gap of newWidth on
        // each side.
        int newHeight = newWidth * oldHeight / oldWidth;
        // The cast needs the view's parent to be a LinearLayout. Reusing existing params keeps
        // their margins and weight; new ones are created only when the view has none.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        if (params == null) {
            params = new LinearLayout.LayoutParams(newWidth, newHeight);
        } else {
            params.width = newWidth;
            params.height = newHeight;
        }
        view.setLayoutParams(params);
        return newHeight;
    }


    private void loadheaderdata() {
        HttpRequest httpRequest = new HttpRequest(getActivity());
        // Posts an empty body to HOME_ITEM; the callback runs later, once the response arrives.
        httpRequest.post(Global.HOME_ITEM, "", new HttpRequest
                .OnCallbackListener() {
            @Override
            public void onCallback(String json, int status, String error) {

                // doDefaultCallback from BaseFragment decides whether the response can be used; on
                // false, nothing changes.
                if (doDefaultCallback(json, status, error)) {
                    homeHeaderItemBean = GsonUtil.fromJson(json, HomeHeaderItemBean.class);
                    // A non-empty button list fills the grid; with an empty list the header grid
                    // stays without an adapter.
                    if (!homeHeaderItemBean.getIndex_button().isEmpty()) {
                        mHeaderGridView.setNumColumns(4);
                        mHeaderAdapter = new HomeHeaderAdapter(getActivity(), homeHeaderItemBean.getIndex_button());
                        mHeaderGridView.setAdapter(mHeaderAdapter);
                        mHeaderAdapter.notifyDataSetChanged();
                        // Called after setAdapter because it measures through the grid's adapter;
                        // with four columns, nine buttons need three rows.
                        setGridViewHeightByChildren(mHeaderGridView);
                        mHeaderGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Header buttons need a login; the button's URL gets "?token=" and
                                // the current token appended.
                                if (Global.currentLoginUser() != null) {
                                    Log.v("vin2", position + "???");

                                    Log.v("vin2", position + "???" + homeHeaderItemBean.getIndex_button().get(position).getUrl());

                                    Intent intent = new Intent(getActivity(), Html5Activity.class);
                                    intent.putExtra("h5url", homeHeaderItemBean
                                            .getIndex_button().get(position).getUrl() + "?token=" + Global
                                            .currentLoginUser().token);
                                    startActivity(intent);
                                } else {
                                    Toast.makeText(getActivity(), R.string.must_login,
                                            Toast.LENGTH_SHORT).show();
                                    startActivity(new Intent(getActivity(), LoginActivity.class));
                                }

                            }
                        });
                    }

                }
            }
        });

    }

    public static boolean isNull(String curItem) {
        // True for null, for "" and for the text "null" in any case, e.g. "NULL" or "Null"; any
        // other string, even "  ", gives false.
        return curItem == null || curItem.equals("") || curItem.equalsIgnoreCase("null");
    }

    /**
     * Sets the grid height so all rows show, based on the first item's measured height.
     */
    public static void setGridViewHeightByChildren(GridView gridView) {
        ListAdapter listAdaper = gridView.getAdapter();
        // With no adapter the height is left unchanged.
        if (listAdaper == null) {
            return;
        }
        // Example: 10 items in 4 columns gives ceil(2.5) = 3 rows; with a 150 px first item the
        // grid becomes 450 px tall.
        int lineNum = (int) Math.ceil((double) listAdaper.getCount() / gridView.getNumColumns());
        // Item 0 stands in for every row, so the adapter must hold at least one item and all rows
        // are taken to be as tall as it is.
        View listItem = listAdaper.getView(0, null, gridView);
        // Measuring with 0, 0 means UNSPECIFIED in both directions, so the item reports its
        // natural height.
        listItem.measure(0, 0);
        int totalHeight = listItem.getMeasuredHeight() * lineNum;
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = totalHeight;
        gridView.setLayoutParams(params);
    }

    private void loadAdvData() {
        HttpRequest httpRequest = new HttpRequest(getActivity());
        httpRequest.post(Global.SERVICE_URL, Global.Operation.BannerAdv, new HttpRequest
                .OnCallbackListener() {
            @Override
            public void onCallback(String json, int status, String error) {
                if (doDefaultCallback(json, status, error)) {
                    AdvParser parser = new AdvParser(json);
                    // The list is replaced only when doDefaultParser returns 2.
                    if (doDefaultParser(parser) == 2) {
                        // Clearing and refilling in place keeps the same list object, which the
                        // banner click handler also reads.
                        mListAdvData.clear();
                        mListAdvData.addAll(parser.data.data);
                        mAdvShowUtil.showAdvData(mListAdvData);
                    }
                }
            }
        });
    }

    /**
     * Requests the URL of a module that needs the user's token and opens it in Html5Activity.
     *
     * @param modulCode module code sent to the server
     * @param h5Title   page title, only used for module "1005"
     */
    public static void tokenModul(final BaseActivity activity, final String modulCode,
                                  final String h5Title) {
        // Static, so any BaseActivity can open a token-protected module. With no logged-in user,
        // an empty token is sent.
        UserInfo userInfo = Global.currentLoginUser();
        // The dialog stays up until the callback, which dismisses it before any other handling.
        activity.showProgressDialog(activity.getString(R.string.loading));
        HttpRequest httpRequest = new HttpRequest(activity);
        httpRequest.addParam("modulCode", modulCode);
        httpRequest.addParam("token", userInfo == null ? "" : userInfo.token);
        httpRequest.post(Global.SERVICE_URL, Global.Operation.TokenModul, new
                HttpRequest.OnCallbackListener() {
                    @Override
                    public void onCallback(String json, int status, String error) {
                        activity.dismissProgressDialog();
                        if (activity.doDefaultCallback(json, status, error)) {
                            TokenModulParser parser = new TokenModulParser(json);
                            // result code 100 sends the user back to the login screen
                            if (parser.data != null && parser.data.resultCode == 100) {
                                if (!TextUtils.isEmpty(parser.data.resultMsg)) {
                                    Toast.makeText(activity, parser.data.resultMsg, Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(activity, R.string.must_login, Toast.LENGTH_SHORT).show();
                                }
                                activity.startActivity(new Intent(activity, LoginActivity.class));
                            } else if (activity.doDefaultParser(parser) == 2) {
                                Intent intent = new Intent(activity, Html5Activity.class);
                                // On success, the parser's data.data field holds the page URL to
                                // open.
                                intent.putExtra("h5url", parser.data.data);
                                // Calling equals on the constant means a null modulCode gives
                                // false rather than throwing.
                                if (Global.MODUL_CODE_PROPERTY_FIX.equals(modulCode)) {
                                    intent.putExtra("title", h5Title);
                                }
                                activity.startActivity(intent);
                            }
                        }
                    }
                });
    }
}
