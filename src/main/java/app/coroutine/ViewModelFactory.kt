package app.coroutine

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

/**
 * A simple [ViewModelProvider.Factory] that uses the [ViewModelCreator] to
 * create view models.
 */
object ViewModelFactory : ViewModelProvider.Factory {

    /**
     * The extras are ignored; every class goes through ViewModelCreator, which receives only the
     * Java class.
     */
    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T {
        return ViewModelCreator.create(modelClass.java)
    }
}
