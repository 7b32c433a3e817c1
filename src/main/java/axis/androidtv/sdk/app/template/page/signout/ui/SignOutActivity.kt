/*
 * Activity that injects its dependencies, inflates the sign-out layout and places a
 * SignOutFragment in its container.
 */
package axis.androidtv.sdk.app.template.page.signout.ui

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import axis.androidtv.sdk.app.databinding.ActivitySignoutBinding

import com.amazon.android.Kiwi

import dagger.android.AndroidInjection

class SignOutActivity : AppCompatActivity() {

    private var _binding: ActivitySignoutBinding? = null
    /**
     * Throws if read before onCreate sets _binding.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        Kiwi.onCreate(this, false)

        // Injection runs before super.onCreate so members are ready before any restored fragments
        // are attached.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        _binding = ActivitySignoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupFragment()
    }

    private fun setupFragment() {
        supportFragmentManager.beginTransaction()
            .add(binding.signOutContainer.id, SignOutFragment())
            .commit()
    }
}
