/*
 * Binds a list of App records to list rows inflated from app_list_item, filling three text views
 * and two image views per row. getView builds a row once, stores its child views in a ViewHolder
 * kept in the row's tag, and on later calls reuses that holder for recycled rows. The adapter and
 * its superclass share the same list, so counts and lookups reflect changes made through add and
 * remove, which also ask the list to redraw.
 */
package com.quabetro.voiceflashlight.onoff;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class AppAdapter extends ArrayAdapter<App> {

    private Context context;
    /**
     * This is the same list given to the ArrayAdapter constructor, so getCount and getItem read
     * the data that the superclass's add and remove change.
     */
    List<App> products;

    public AppAdapter(Context context, List<App> products) {
        super(context, R.layout.app_list_item, products);
        this.context = context;
        this.products = products;
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public App getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart and callers must go by position.
        return 0;
    }

    /**
     * Holds the row's child views so findViewById runs only once per inflated row, not on every
     * bind.
     */
    private class ViewHolder {
        TextView appsname, appsdescription,txtStatusMsg;
        ImageView profilePic,feedImage1;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Only a new row is inflated. A recycled row already carries its holder in its tag, which
        // works because every row view this list sees is created here.
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.app_list_item, null);

            holder = new ViewHolder();

            holder.appsname = convertView.findViewById(R.id.name);

            holder.appsdescription = convertView.findViewById(R.id.timestamp);

            holder.txtStatusMsg = convertView.findViewById(R.id.txtStatusMsg);

            holder.profilePic = convertView.findViewById(R.id.profilePic);
            holder.feedImage1 = convertView.findViewById(R.id.feedImage1);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // Values are bound on every call, including for recycled rows, so a reused row never keeps
        // the previous item's text or images.
        App app = getItem(position);

        holder.appsname.setText(app.getName());

        holder.appsdescription.setText(app.getDescription());

        holder.txtStatusMsg.setText(app.gettxtStatusMsg());

        holder.profilePic.setImageDrawable(app.getprofilePic());
        holder.feedImage1.setImageDrawable(app.getfeedImage1());

        return convertView;
    }

    public boolean checkFavoriteItem(App checkProduct) {
        return false;
    }

    @Override
    public void add(App object) {
        super.add(object);
        // Asks the attached list to redraw after the insert so the new row appears.
        notifyDataSetChanged();
    }

    @Override
    public void remove(App object) {
        super.remove(object);
        notifyDataSetChanged();
    }
}
