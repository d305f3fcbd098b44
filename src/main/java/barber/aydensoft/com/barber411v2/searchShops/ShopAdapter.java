/*
 * Binds a list of Shops to cards in a RecyclerView and opens the shop's detail screen when a card
 * is tapped. The adapter stores the list it is given, not a copy, so getItemCount and every bind
 * read that list's current contents. Each view holder looks up its four TextViews once, when the
 * card is inflated. onBindViewHolder only sets their text for the shop at that position.
 */
package barber.aydensoft.com.barber411v2.searchShops;

import android.content.Intent;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import barber.aydensoft.com.barber411v2.R;
import barber.aydensoft.com.barber411v2.searchShops.models.Shops;
import barber.aydensoft.com.barber411v2.shopResult.SelectedBarberShopActivity;

import java.util.List;
import java.util.Objects;

public class ShopAdapter extends RecyclerView.Adapter<ShopAdapter.MyViewHolder> {

    private List<Shops> shopsList;

    public ShopAdapter(List<Shops> shopsList){
     this.shopsList = shopsList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i){
        // Passing false for attachToRoot lets RecyclerView attach the card itself, while the
        // parent still supplies its layout parameters.
        View itemView = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.cardview2, viewGroup, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i){
        Shops shops= shopsList.get(i);
        Resources res = myViewHolder.itemView.getResources();
        myViewHolder.name.setText(shops.getShopName());
        // The city comes from the second address entry, so each shop's address list needs at least
        // two items.
        myViewHolder.city.setText(shops.getAddress().get(1));
        // A null rating shows a fixed message; any other value fills the placeholder of the
        // show_rating format.
        if(Objects.equals(shops.getRating(), null)){
            myViewHolder.rating.setText(res.getString(R.string.no_ratings_available));
        }else {
            myViewHolder.rating.setText(String.format(res.getString(R.string.show_rating),shops.getRating()));
        }
        String status;
        // Only a value equal to the string "true" shows as open; null or anything else shows as
        // closed.
        if (Objects.equals(shops.getOpenNow(), "true")){
            status = res.getString(R.string.shop_open);
        }else{
            status = res.getString(R.string.shop_closed);
        }
        myViewHolder.openClose.setText(status);
    }

    @Override
    public int getItemCount() {
        return shopsList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView name, city, rating, openClose;

        MyViewHolder(View view){
            super(view);
            name = view.findViewById(R.id.textViewName);
            city = view.findViewById(R.id.textViewCity);
            rating = view.findViewById(R.id.textViewRating);
            openClose = view.findViewById(R.id.textViewOpenClose);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   // getAdapterPosition gives the card's position at the moment of the tap, which
                   // can differ from the position it was bound at.
                   int pos = getAdapterPosition();
                    Toast.makeText(view.getContext(), shopsList.get(pos).getShopName() + " selected." , Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(view.getContext(), SelectedBarberShopActivity.class);
                    // These extra keys are the ones SelectedBarberShopActivity reads from its
                    // Intent in onCreate.
                    intent.putExtra("name", shopsList.get(pos).getShopName());
                    intent.putExtra("placeId", shopsList.get(pos).getPlaceId());
                    intent.putExtra("lat", shopsList.get(pos).getLat());
                    intent.putExtra("lng", shopsList.get(pos).getLng());
                    view.getContext().startActivity(intent);
                }
            });
        }
    }
}
