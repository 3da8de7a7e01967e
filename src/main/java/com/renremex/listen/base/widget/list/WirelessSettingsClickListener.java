/*
 * Network-settings button handler: starts the system wireless settings screen by explicit
 * component name. If starting it throws, for example because the device has no such activity, the
 * click does nothing.
 */
package com.renremex.listen.base.widget.list;

import android.content.Intent;
import android.view.View;

final class WirelessSettingsClickListener implements View.OnClickListener {

    final DefaultEmptyView holder;

    WirelessSettingsClickListener(DefaultEmptyView holder) {

        this.holder = holder;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public final void onClick(View v) {

        Intent intent=new Intent(Intent.ACTION_VIEW);          
        intent.setClassName("com.android.settings","com.android.settings.WirelessSettings");
        try{
                holder.owner.getContext().startActivity(intent);  
         } catch(Exception e){}        

    }

}
