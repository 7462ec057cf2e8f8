/*
 * Shows a grid of hot services fetched from the server and routes each tap by the item's isNative
 * type. The list is shared between the adapter and the request callback. It is filled at most once
 * per fragment instance while it stays non-empty, so a recreated view reuses loaded data. Type 0
 * opens the placeholder screen. Type 1 opens a web page, or the placeholder when the link is empty
 * or "#". Type 2 requires login before a token page. Type 3 opens a token page without a login
 * check.
 */
package com.lanmetor.icqhospital.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.selraren.mobileframe.http.HttpRequest;
import com.lanmetor.icqhospital.ExpectActivity;
import com.lanmetor.icqhospital.Html5Activity;
import com.lanmetor.icqhospital.LoginActivity;
import com.lanmetor.icqhospital.MainActivity;
import com.lanmetor.icqhospital.R;
import com.lanmetor.icqhospital.adapter.HotServicesAdapter;
import com.lanmetor.icqhospital.common.Global;
import com.lanmetor.icqhospital.http.HotServiceParser;
import com.lanmetor.icqhospital.model.HotService;

import java.util.ArrayList;
import java.util.List;

public class ServiceFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    /**
     * Handed to the adapter in onCreate and only changed in place (clear/addAll), so the adapter
     * keeps seeing the same list. Assigning a new list would leave the adapter showing the old
     * one.
     */
    private List<HotService> mListData = new ArrayList<>();
    private HotServicesAdapter mAdapter;

    private GridView mGridView;
    private View mEmptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate rather than onCreateView, so the adapter and its data outlive view
        // recreation.
        mAdapter = new HotServicesAdapter(getActivity(), mListData);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_service, container, false);
        initView(v);
        mGridView.setAdapter(mAdapter);

        // A view recreated after a successful load reuses the data. After a failed or empty load
        // the list stays empty, so the next onCreateView retries.
        if(mListData.isEmpty()) {
	        loadData();
        }

        return v;
    }

    /**
     * 初始化View
     */
    private void initView(View v) {
        v.findViewById(R.id.ivBack_common_title).setVisibility(View.INVISIBLE);
        setTitle(v, "服务");

        mGridView = (GridView) v.findViewById(R.id.gridView_fragment_service);
        mGridView.setOnItemClickListener(this);

        mEmptyView = v.findViewById(R.id.llEmpty_fragment_service);
        // Kept hidden until the first load answers, so it does not flash before data arrives.
        mEmptyView.setVisibility(View.GONE);
    }

    /**
     * 加载数据
     */
    private void loadData() {
        HttpRequest httpRequest = new HttpRequest(getActivity());
        httpRequest.post(Global.SERVICE_URL, Global.Operation.HotService, new HttpRequest.OnCallbackListener() {
            @Override
            public void onCallback(String json, int status, String error) {
                if (doDefaultCallback(json, status, error)) {
                    HotServiceParser parser = new HotServiceParser(json);
                    if (doDefaultParser(parser) == 2) {
                        // Clearing first stops items from being duplicated if the list is loaded
                        // again.
                        mListData.clear();
                        mListData.addAll(parser.data.data);
                        mAdapter.notifyDataSetChanged();
                    }
                }

                // Runs on every outcome, failure included. A failed load keeps any earlier items
                // and shows the empty view only when nothing is held.
                if (mListData.isEmpty()) {
                    mEmptyView.setVisibility(View.VISIBLE);
                } else {
                    mEmptyView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position i indexes mListData directly because the adapter shows this same list.
        HotService hotService = mListData.get(i);
        if (hotService.isNative == 0) {// 表示原生代码
            Intent intent = new Intent(getActivity(), ExpectActivity.class);
            intent.putExtra("titleName", hotService.name);
            startActivity(intent);
        } else if (hotService.isNative == 1) {// 表示h5页面，直接跳转
            // An empty link or "#" means there is no page yet, so the placeholder screen is shown
            // instead.
            if(TextUtils.isEmpty(hotService.link) || "#".equals(hotService.link)){
                Intent intent = new Intent(getActivity(), ExpectActivity.class);
                intent.putExtra("titleName", hotService.name);
                startActivity(intent);
            }else{
                Intent intent = new Intent(getActivity(), Html5Activity.class);
                intent.putExtra("h5url", hotService.link);
                startActivity(intent);
            }
        } else if (hotService.isNative == 2) {// 需要登录的带token页面
            // Only type 2 checks login first. Type 3 below calls tokenModul regardless, and
            // isNative values other than 0 to 3 do nothing.
            if(Global.currentLoginUser()==null){
                Toast.makeText(getActivity(), R.string.must_login,Toast.LENGTH_SHORT).show();
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }else {
                // 请求给token
                HomeFragment.tokenModul((MainActivity) getActivity(), hotService.link, null);
            }
        } else if (hotService.isNative == 3) {// 通用的带token页面
            HomeFragment.tokenModul((MainActivity) getActivity(), hotService.link, null);
        }
    }
}
