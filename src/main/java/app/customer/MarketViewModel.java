/*
 * Holds state for a market screen: the market list read from the app's database through
 * MarketRepository, plus an amount kept in two independent places. postAmount updates the
 * data-binding ObservableField and setAmount updates the plain field. Neither method touches the
 * other value.
 */
package app.customer;

import android.app.Application;

import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;

import repository.MarketRepository;

import entity.CustomerMarket;

import java.util.List;

/**
 * View model for market
 */
public class MarketViewModel extends AndroidViewModel {
    private AppDatabase database;
    private ObservableField<Double> amountData = new ObservableField<>();
    private Double amount;
    private LiveData<List<CustomerMarket>> marketList;

    public MarketViewModel(Application application) {
        super(application);
        // The Application must be a DalveNoApplication, since the cast throws otherwise.
        database = ((DalveNoApplication) application).getAppDatabase();
    }

    public ObservableField<Double> getAmountData() {
        return amountData;
    }

    public Double getAmount() {
        return amount;
    }

    public LiveData<List<CustomerMarket>> getMarketList() {
        // Returns null until loadMarkets has run, so call loadMarkets before observing.
        return marketList;
    }

    public void loadMarkets() {
        // Replaces the field with whatever the repository returns, so observers must attach to the
        // instance obtained after this call.
        marketList = MarketRepository.getInstance(database).getMarkets();
    }

    public void postAmount(Double amount) {
        this.amountData.set(amount);
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }
}
