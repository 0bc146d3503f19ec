/*
 * Click callback carrying the clicked View and its list position.
 */
package com.syridor.syridor.Models;

import android.view.View;

public interface RagaOnItemClickListener {
    void onClick(View view,int position);
}
