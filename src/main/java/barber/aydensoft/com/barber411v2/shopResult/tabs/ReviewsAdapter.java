/*
 * RecyclerView adapter that shows a list of shop reviews, one card per review. onCreateViewHolder
 * inflates the card and keeps its three text views in MyViewHolder, and onBindViewHolder fills
 * them from the review at that position.
 */
package barber.aydensoft.com.barber411v2.shopResult.tabs;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import barber.aydensoft.com.barber411v2.R;
import barber.aydensoft.com.barber411v2.shopResult.models.ShopReviews;

import java.util.List;

public class ReviewsAdapter extends RecyclerView.Adapter<ReviewsAdapter.MyViewHolder> {

    /**
     * Holds the list passed to the constructor by reference; the adapter never changes it.
     */
    private List<ShopReviews> reviews;

    class MyViewHolder extends RecyclerView.ViewHolder{

        TextView name, review, rating;

        /**
         * Looks up the views once per card so that binding can reuse them.
         */
        MyViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.textViewAuthor);
            review = view.findViewById(R.id.textViewReview);
            rating = view.findViewById(R.id.textViewRating);
        }
    }

    public ReviewsAdapter(List<ShopReviews> list) {
            this.reviews = list;
    }

    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView adds the row itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.review_cardview, parent, false);

        return new MyViewHolder(itemView);
    }

    public void onBindViewHolder(final MyViewHolder holder, int position) {
        ShopReviews shopReviews = reviews.get(position);
        Resources res = holder.itemView.getContext().getResources();
        // Each label is a format string with the value filled in and then parsed as HTML. Markup
        // in the label is therefore rendered; the review text is escaped first and shows as typed.
        holder.name.setText(Html.fromHtml(String.format(res.getString(R.string.author_label),shopReviews.getName())));
        // The rating string goes into its label the same way as the author name, without escaping.
        holder.rating.setText(Html.fromHtml(String.format(res.getString(R.string.rating_label_reviews), shopReviews.getRating())));
        holder.review.setText(Html.fromHtml(String.format(res.getString(R.string.review_label), Html.escapeHtml(shopReviews.getReview()))));
    }

    /**
     * The row count follows the list size, so an empty list shows no cards.
     */
    public int getItemCount() { return reviews.size(); }

}
