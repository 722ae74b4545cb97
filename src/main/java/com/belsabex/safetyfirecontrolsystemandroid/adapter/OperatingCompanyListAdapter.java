/*
 * Binds each company to a row: name, a three-level area path, the administrator's name and phone,
 * and a validity period built from start and end values joined by a separator character.
 */
package com.belsabex.safetyfirecontrolsystemandroid.adapter;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.CompanyModel;

import java.util.List;

public class OperatingCompanyListAdapter extends BaseQuickAdapter<CompanyModel, BaseViewHolder> {
    public OperatingCompanyListAdapter(List<CompanyModel> data) {
        super(R.layout.company_list_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CompanyModel item) {
        helper.setText(R.id.tv_company_name,item.companyName);
        // Joins the three area names with "/", for example "A/B/C". A null part appears as "null"
        // through string concatenation.
        helper.setText(R.id.tv_location,item.firstAreaName+"/"+item.secondAreaName+"/"+item.thirdAreaName);
        helper.setText(R.id.tv_administrators,item.realName);
        helper.setText(R.id.tv_telephone,item.userPhone);
        // The period reads effectiveTime, then the separator character, then failureTime, with no
        // date formatting.
        helper.setText(R.id.tv_term_of_validity,item.effectiveTime+"至"+item.failureTime);
    }
}
