/*
 * Holds no state of its own; all behaviour comes from androidx ViewModel.
 */
package viewmodel;

import androidx.lifecycle.ViewModel;

public class QrCodeViewModel extends ViewModel {
}
