package com.dalveno.generic.ui.invoice;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;

import com.dalveno.distributor.R;
import com.dalveno.generic.ui.order.OrderSummaryActivity;

import app.binding.TabPagerBinding;
import invoice.InvoiceProductSummaryLoader;

/**
 * Invoiced quantity and amount per product for one invoice kind (IS_PRIMARY, FOR_DEALER_ORDER, as
 * InvoiceListActivity reads them), from InvoiceProductSummaryLoader, on the product tab of activity_invoice_summary.
 */
public class InvoiceSummaryActivity extends OrderSummaryActivity {

    @Override
    protected void setContentLayout() {
        TabPagerBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_invoice_summary, null, false);
        setContentView(binding.getRoot());
        binding.viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 1;
            }

            @Override
            public boolean isViewFromObject(View view, Object page) {
                return view == page;
            }

            /** The product page is part of the layout. */
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                return container.findViewById(R.id.ll_product_summary);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object page) {
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(R.string.common_product);
            }
        });
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    /** In place of the order tasks of OrderSummaryActivity; the loader's list reaches its onResult. */
    @Override
    protected void onDataRefresh() {
        new InvoiceProductSummaryLoader(this, this).loadInvoiceProductSummary(
                getIntent().getBooleanExtra("IS_PRIMARY", false), getIntent().getBooleanExtra("FOR_DEALER_ORDER", false));
    }
}
