/*
 * Shows bank accounts in a list, each row giving bank name, branch and account number, and narrows
 * that list by a search query. The adapter keeps two references: allItems is the full list passed
 * in, while items is what getCount, getItem and getView read. BankAccountFilter scores each
 * account in allItems against the space-separated words of the query and keeps those whose score
 * ValueUtils.isGreater reports above zero, in sorted order. publishResults swaps that result into
 * items before the list redraws, and an empty or null query restores allItems.
 */
package app.bankaccount;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.BankAccountDTO;

import app.dashboard.MatchTally;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import common.ValueUtils;

import model.ItemWrapper;

/**
 * Associates bank accounts data with listview
 */
public class BankAccountAdapter extends ArrayAdapter<BankAccountDTO> {

    /**
     * Caches the three row TextViews on the row's tag so a recycled row skips findViewById.
     */
    class BankAccountViewHolder {
        TextView bankName;
        TextView branchName;
        TextView accountNumber;
    }

    private BankAccountFilter filter;
    private LayoutInflater inflater;
    private Context context;
    private List<? extends BankAccountDTO> items;
    private List<? extends BankAccountDTO> allItems;

    /**
     * The superclass gets no list, so its own storage stays empty; getCount and getItem are
     * overridden to read items instead. A null list becomes one empty ArrayList shared by both
     * fields, so filtering never meets null.
     */
    public BankAccountAdapter(Context context, List<? extends BankAccountDTO> items) {
        super(context, R.layout.listitem_bank_account);
        this.context = context;
        this.items = items;
        this.allItems = items;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (this.items == null) {
            this.items = new ArrayList<>();
            this.allItems = this.items;
        }
    }

    @Override
    public BankAccountDTO getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new BankAccountFilter();
        }
        return filter;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions in the current filtered list, so the same account can get a different
        // id after a new query.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BankAccountViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_bank_account, null);
            holder = new BankAccountViewHolder();
            holder.bankName = convertView.findViewById(R.id.tv_bank_name);
            holder.branchName = convertView.findViewById(R.id.tv_bank_branch);
            holder.accountNumber = convertView.findViewById(R.id.tv_bank_account_number);
            convertView.setTag(holder);
        } else {
            holder = (BankAccountViewHolder) convertView.getTag();
        }

        BankAccountDTO bankAccountDTO = getItem(position);
        if (bankAccountDTO != null) {
            // Missing or empty fields fall back to the dummy_string resource, so every row text is
            // set on each bind.
            String dummy;
            // Bank Name
            dummy = context.getResources().getString(R.string.dummy_string);
            String bankName = ValueUtils.isNotEmpty(bankAccountDTO.getBankName()) ? bankAccountDTO.getBankName() : dummy;
            holder.bankName.setText(String.format("%s", bankName));
            // Branch Name
            String branchName = ValueUtils.isNotEmpty(bankAccountDTO.getBranchName()) ? bankAccountDTO.getBranchName() : dummy;
            // Branch and account number go through their resource templates, while the bank name
            // is shown as is.
            holder.branchName.setText(String.format(context.getResources().getString(R.string.bank_branch_tv), branchName));
            // Account Number
            String accountNumber = ValueUtils.isNotEmpty(bankAccountDTO.getAccountNo()) ? bankAccountDTO.getAccountNo() : dummy;
            holder.accountNumber.setText(String.format(context.getResources().getString(R.string.bank_account_number_tv), accountNumber));
        }

        return convertView;
    }

    /**
     * Performs search filtering on bank accounts
     */
    public class BankAccountFilter extends Filter {

        /**
         * The score is the getTotal of a MatchTally built from the query tokens and fed the three
         * text fields; a null account adds no matches.
         */
        private double scoreAccount(BankAccountDTO bankAccountDTO, String[] tokens) {
            MatchTally tally = new MatchTally(tokens);
            if (bankAccountDTO != null) {
                tally.addMatches(bankAccountDTO.getBankName(), bankAccountDTO.getBranchName(), bankAccountDTO.getAccountNo());
            }
            return tally.getTotal();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            List<? extends BankAccountDTO> newItems;
            if (constraint != null && constraint.length() != 0) {
                List<ItemWrapper<BankAccountDTO>> chosenAccounts = new ArrayList<>();
                // Splitting on a single space means a query with two spaces between words, such as
                // "city  bank", yields three tokens, the middle one empty.
                String[] tokens = constraint.toString().split(" ");
                for (BankAccountDTO dto : allItems) {
                    double score = scoreAccount(dto, tokens);
                    if (ValueUtils.isGreater(score, 0)) {
                        chosenAccounts.add(new ItemWrapper<>(dto, score));
                    }
                }
                // The order comes from ItemWrapper's own comparison of the scores; extractValues
                // then unwraps the DTOs in that order.
                Collections.sort(chosenAccounts);
                newItems = MatchTally.extractValues(chosenAccounts);
                filterResults.values = newItems;
            } else {
                newItems = allItems;
                filterResults.values = newItems;
            }
            filterResults.count = newItems.size();
            return filterResults;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Replaces only the displayed list; allItems stays the master, so the next query
            // searches every account again.
            items = (List<? extends BankAccountDTO>) results.values;
            if (items == null) items = new ArrayList<>();
            BankAccountAdapter.this.notifyDataSetChanged();
        }
    }
}
