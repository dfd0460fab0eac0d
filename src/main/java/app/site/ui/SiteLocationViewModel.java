/*
 * Holds a site and a chosen latitude and longitude as plain fields that nothing observes, plus a
 * message LiveData; setMessage posts, so any thread may call it and observers receive the text
 * later on the main thread.
 */
package app.site.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import model.Site;

public class SiteLocationViewModel extends ViewModel {
  private MutableLiveData<String> message = new MutableLiveData<>();
  private Double latitude;
  private Double longitude;
  private Site site;

  public LiveData<String> getMessage() {
    return message;
  }

  public Double getLatitude() {
    return latitude;
  }

  public Double getLongitude() {
    return longitude;
  }

  public Site getSite() {
    return site;
  }

  public void setMessage(String message) {
    this.message.postValue(message);
  }

  public void setLatitude(Double latitude) {
    this.latitude = latitude;
  }

  public void setLongitude(Double longitude) {
    this.longitude = longitude;
  }

  public void setSite(Site site) {
    this.site = site;
  }
}
