/*
 * Gson-mapped body of the suggestions search reply, carrying its parsed result list.
 */
package barber.aydensoft.com.barber411v2.suggestions.retro;

import barber.aydensoft.com.barber411v2.suggestions.model.Result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResultResponse {

    /**
     * Bound to the JSON key results, and left null when that key is absent.
     */
    @SerializedName("results")
    private List<Result> results ;

    public List<Result> getResults() {
        return results;
    }
}
