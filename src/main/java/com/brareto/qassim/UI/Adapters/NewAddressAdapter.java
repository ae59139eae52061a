/*
 * Shows one editable address row per AddressMainModel, each with a city spinner and a tappable
 * location line that opens MapNewAddressActivity for a result. A spinner adapter is rebuilt on
 * every bind and writes the chosen city id and name straight back into that row's model, so the
 * list itself carries the user's edits. The add-branch control, shown on the second row, appends a
 * blank model to the hosting activity's static address list and redraws. Map results come back
 * through updateLocation with the row index.
 */
package com.brareto.qassim.UI.Adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brareto.qassim.Models.AddressMainModel;
import com.brareto.qassim.R;
import com.brareto.qassim.UI.Activities.AddAddressAndBranchesActivity;
import com.brareto.qassim.UI.Activities.MapNewAddressActivity;

import java.util.ArrayList;
import java.util.List;

public class NewAddressAdapter extends RecyclerView.Adapter<NewAddressAdapter.NewAddressHolder> {

    /**
     * Must be an Activity, since the location click casts it to start the map for a result; any
     * other Context throws ClassCastException.
     */
    private Context mContext;
    private List<AddressMainModel> list;
    /**
     * Parallel to citiesIdList: index i of both lists describes the same city, and getCities
     * depends on that pairing.
     */
    private ArrayList<String> citiesNameList;
    private ArrayList<Integer> citiesIdList;
    /**
     * Shared by all rows and holding only the latest pick; the value the rows actually use is the
     * copy written into each model.
     */
    private int cityId = 0;
    private String  cityName;
    private ArrayAdapter<String> citySpinnerAdapter;

    public NewAddressAdapter(Context mContext, List<AddressMainModel> list, ArrayList<String> citiesNameList, ArrayList<Integer> citiesIdList) {
        this.mContext = mContext;
        this.list = list;
        this.citiesNameList = citiesNameList;
        this.citiesIdList = citiesIdList;
    }


    @Override
    public NewAddressHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewAddressHolder(LayoutInflater.from(mContext).inflate(R.layout.rv_card_add_new_address, parent, false));
    }

    @Override
    public void onBindViewHolder(NewAddressHolder holder, int position) {

        // The first row is the main branch, the second one holds the "add branch" button
        if (position == 0) {
            holder.mainBranch.setVisibility(View.VISIBLE);
            holder.layoutAddBranch.setVisibility(View.GONE);
        } else if (position == 1) {
            holder.mainBranch.setVisibility(View.GONE);
            holder.layoutAddBranch.setVisibility(View.VISIBLE);
        } else {
            holder.mainBranch.setVisibility(View.GONE);
            holder.layoutAddBranch.setVisibility(View.GONE);


        }
        AddressMainModel model = list.get(position);

        // Running this on every bind makes the spinner reopen on the city now stored in the model,
        // including one picked earlier.
        getCities(holder.citySpinner, position);


        // Marquee only scrolls on a selected single-line view, hence setSelected(true); the limit
        // of 1 scrolls a long address once.
        holder.addressOnMap.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        holder.addressOnMap.setSingleLine(true);
        holder.addressOnMap.setMarqueeRepeatLimit(1);
        holder.addressOnMap.setSelected(true);
        holder.addressOnMap.setText(model.getLocation());


        holder.addBranch.setOnClickListener(v -> {

            AddNewBranch();

        });


        holder.addressOnMap.setOnClickListener(v -> {

            // Request code 1 is the same for every row, so the tapped row is recorded in a static
            // field of the hosting activity instead.
            AddAddressAndBranchesActivity.myPosition = position;

            // Only when both coordinates are empty strings does the map open with empty=0; a row
            // with lat "" but lng set still takes the else branch and passes its stored values.
            if (model.getLat().equals("") && model.getLng().equals("")) {

                Intent intent = new Intent(mContext, MapNewAddressActivity.class);

                intent.putExtra("empty", 0);

                ((Activity) mContext).startActivityForResult(intent, 1);

            } else {

                Intent intent = new Intent(mContext, MapNewAddressActivity.class);

                intent.putExtra("empty", 1);
                intent.putExtra("lat", model.getLat());
                intent.putExtra("lng", model.getLng());
                intent.putExtra("address", model.getLocation());

                ((Activity) mContext).startActivityForResult(intent, 1);

            }

        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public class NewAddressHolder extends RecyclerView.ViewHolder {

        Spinner citySpinner;

        TextView addressOnMap, mainBranch;

        ImageView addBranch;

        RelativeLayout layoutAddBranch;


        public NewAddressHolder(View itemView) {
            super(itemView);
            citySpinner = itemView.findViewById(R.id.citySpinner);
            addressOnMap = itemView.findViewById(R.id.addressOnMap);
            addBranch = itemView.findViewById(R.id.addBranch);
            mainBranch = itemView.findViewById(R.id.mainBranch);
            layoutAddBranch = itemView.findViewById(R.id.layoutAddBranch);
        }
    }

    /**
     * Example: cities [A, B, C] with ids [10, 20, 30] and a row in B give cityNames [B, A, C] and
     * citIds [10, 30], so picking index 2 stores id 30 and name C. A row whose city is not listed,
     * such as the choose-city placeholder, gets it at index 0 before all three cities.
     */
    private void getCities(Spinner spinner, int pos) {

        // The current city comes first; citIds is therefore shifted by one against cityNames
        ArrayList<String> cityNames = new ArrayList<>();
        ArrayList<Integer> citIds = new ArrayList<>();

        cityNames.add(list.get(pos).getCity());
        // Taken at bind time, so choosing index 0 restores this id even after another pick changed
        // the model.
        int firstId = list.get(pos).getCity_id();

        for (int i = 0; i < citiesNameList.size(); i++) {
            // Every entry equal to the current name is skipped, duplicates included, so that city
            // appears only at index 0.
            if (!citiesNameList.get(i).equals(list.get(pos).getCity())) {
                cityNames.add(citiesNameList.get(i));
                citIds.add(citiesIdList.get(i));
            }
        }


        citySpinnerAdapter = new ArrayAdapter<String>(mContext,
                R.layout.spinner_item, cityNames);

        citySpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinner.setAdapter(citySpinnerAdapter);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Index 0 is the city the row was bound with, and firstId its id. The initial
                // selection fired when the adapter is set stores it again unchanged; picking it
                // back after another city restores it.
                if (i != 0) {

                    cityId = citIds.get(i - 1);
                    cityName = cityNames.get(i);
                    Log.e("<<<cityId", String.valueOf(cityId));
                    Log.e("<<<cityName", cityName);
                    list.get(pos).setCity_id(cityId);
                    list.get(pos).setCity(cityName);
                    Log.e("<<<cityPositionId", String.valueOf(list.get(pos).getCity_id()));


                } else {
                    list.get(pos).setCity_id(firstId);
                    list.get(pos).setCity(cityNames.get(0));
                }


            }


            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


    }


    public void InsertAll(List<AddressMainModel> models) {
        list.addAll(models);
        notifyDataSetChanged();

    }


    /**
     * Clears and refills the same list object, so whoever passed it to the constructor sees the
     * new rows as well.
     */
    public void updateAll(List<AddressMainModel> models) {

        list.clear();
        list.addAll(models);
        notifyDataSetChanged();

    }


    /**
     * The placeholder has the choose-city text and empty location and coordinates, so tapping its
     * location opens the map with empty=0.
     */
    private void AddNewBranch() {


        AddressMainModel model = new AddressMainModel();

        model.setCity(mContext.getString(R.string.choose_city));
        model.setLocation("");
        model.setLat("");
        model.setLng("");
        int pos = AddAddressAndBranchesActivity.addressList.size();

        AddAddressAndBranchesActivity.addressList.add(pos, model);


        notifyDataSetChanged();

    }


    /**
     * Overwrites all three location texts and the coordinates of row pos, then redraws; an index
     * outside the list throws IndexOutOfBoundsException.
     */
    public void updateLocation(String location, String location_ar, String location_en, String lat, String lng, int pos) {

        list.get(pos).setLocation(location);
        list.get(pos).setLocation_ar(location_ar);
        list.get(pos).setLocation_en(location_en);
        list.get(pos).setLat(lat);
        list.get(pos).setLng(lng);

        notifyDataSetChanged();

    }
}
