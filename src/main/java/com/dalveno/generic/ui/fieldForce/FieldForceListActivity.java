package com.dalveno.generic.ui.fieldForce;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.ui.common.ItemListActivity;

import java.io.Serializable;
import java.util.List;

import model.CustomerQuery;
import repository.PendingCountRepository;

/**
 * The field-force (DSR) users stored by the sync. SELECT_ONLY returns the tapped one as
 * USER_DETAILS_KEY, the CustomerQuery (id, display name) that the order filter reads.
 */
public class FieldForceListActivity extends ItemListActivity<UserDTO> {

    @Override
    protected List<UserDTO> loadItems() {
        return PendingCountRepository.getInstance(AppDatabase.getInstance(this)).getUsers();
    }

    @Override
    protected String resultKey() {
        return "USER_DETAILS_KEY";
    }

    @Override
    protected Serializable toResult(UserDTO item) {
        return new CustomerQuery(item.getId(), item.getUserName());
    }

    @Override
    protected String getTitleText(UserDTO item) {
        return item.getUserName();
    }

    @Override
    protected String getSubtitleText(UserDTO item) {
        return joinNonEmpty(item.getUserCode(), item.getDesignation(), item.getMobile());
    }
}
