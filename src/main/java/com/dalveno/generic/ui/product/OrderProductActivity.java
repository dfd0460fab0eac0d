package com.dalveno.generic.ui.product;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.ui.common.ItemListActivity;

import java.util.List;

import storage.ProductRepository;

/**
 * The products stored by the sync, with code, product line and trade price. SELECT_ONLY returns
 * the tapped one as PRODUCT_DETAILS_KEY.
 */
public class OrderProductActivity extends ItemListActivity<ProductDTO> {

    @Override
    protected List<ProductDTO> loadItems() {
        return new ProductRepository(this).getProducts();
    }

    @Override
    protected String resultKey() {
        return "PRODUCT_DETAILS_KEY";
    }

    @Override
    protected String getTitleText(ProductDTO item) {
        return item.getName();
    }

    @Override
    protected String getSubtitleText(ProductDTO item) {
        return joinNonEmpty(item.getCode(),
                item.getProductLine() == null ? null : item.getProductLine().getName(),
                item.getTradePrice() == null ? null : getString(R.string.common_double_tv, item.getTradePrice()));
    }
}
