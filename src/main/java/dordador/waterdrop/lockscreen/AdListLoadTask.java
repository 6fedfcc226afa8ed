/*
 * Fetches a promoted-apps list on a background thread and fills StartActivity's four icon and link
 * slots from it. onPreExecute hides the ads_ll row. doInBackground stores the raw text in
 * activity.response. onPostExecute, on the UI thread, parses that text as a JSON array, picks four
 * entries that are not this app, loads their icons through the activity's imageLoader and shows
 * the row. An empty response, a server error flag or any parse failure leaves the row hidden and
 * shows a toast instead.
 */
package dordador.waterdrop.lockscreen;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdListLoadTask extends AsyncTask<Void, Void, Void> {
    final StartActivity activity;
    HttpTextFetcher fetcher;

    public AdListLoadTask(StartActivity a) {
        super();
        activity = a;
        fetcher = new HttpTextFetcher(a);
    }

    @Override
    protected Void doInBackground(Void... params) {
        // The response is handed over through the shared activity field rather than the task's
        // return value, so onPostExecute reads it back from there.
        activity.response = fetcher.fetch("http://apps.example/getapp.aspx");
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // A zero-length response is treated as no network: only a toast appears, and ads_ll stays
        // hidden from onPreExecute.
        if (activity.response.length() == 0) {
            Toast.makeText(activity,
                    activity.getResources().getString(R.string.txt_nonetwork),
                    Toast.LENGTH_SHORT).show();
        } else {
            try {
                // The array must hold at least six objects: index 0 carries the error flag, and
                // indexes 1 to 5 hold one app each. With fewer objects getJSONObject throws, which
                // lands in the catch below.
                JSONArray jArray = new JSONArray(activity.response);
                JSONObject jObject = jArray.getJSONObject(0);
                JSONObject jObject1 = jArray.getJSONObject(1);
                JSONObject jObject2 = jArray.getJSONObject(2);
                JSONObject jObject3 = jArray.getJSONObject(3);
                JSONObject jObject4 = jArray.getJSONObject(4);
                JSONObject jObject5 = jArray.getJSONObject(5);
                // Only the string false, in any letter case, counts as success; any other value
                // takes the error branch.
                if (jObject.getString("error").equalsIgnoreCase("false")) {
                    String applink = "https://play.google.com/store/apps/details?id=";
                    String link1 = jObject1.getString("appurl1").replace(
                            applink, "");
                    String link2 = jObject2.getString("appurl2").replace(
                            applink, "");
                    String link3 = jObject3.getString("appurl3").replace(
                            applink, "");
                    String link4 = jObject4.getString("appurl4").replace(
                            applink, "");

                    // Show four promoted apps, skipping the entry that points to this app
                    if (link1.equalsIgnoreCase(StartActivity.packageName)) {
                        // Entry 1 is this app, so entries 2 to 5 move up into slots 1 to 4. Only
                        // the first match among entries 1 to 4 is skipped.
                        activity.appIconUrl1 = jObject2.getString("imgurl2");
                        activity.appLink1 = jObject2.getString("appurl2");
                        activity.appIconUrl2 = jObject3.getString("imgurl3");
                        activity.appLink2 = jObject3.getString("appurl3");
                        activity.appIconUrl3 = jObject4.getString("imgurl4");
                        activity.appLink3 = jObject4.getString("appurl4");
                        activity.appIconUrl4 = jObject5.getString("imgurl5");
                        activity.appLink4 = jObject5.getString("appurl5");
                    } else if (link2
                            .equalsIgnoreCase(StartActivity.packageName)) {
                        activity.appIconUrl1 = jObject1.getString("imgurl1");
                        activity.appLink1 = jObject1.getString("appurl1");
                        activity.appIconUrl2 = jObject3.getString("imgurl3");
                        activity.appLink2 = jObject3.getString("appurl3");
                        activity.appIconUrl3 = jObject4.getString("imgurl4");
                        activity.appLink3 = jObject4.getString("appurl4");
                        activity.appIconUrl4 = jObject5.getString("imgurl5");
                        activity.appLink4 = jObject5.getString("appurl5");
                    } else if (link3
                            .equalsIgnoreCase(StartActivity.packageName)) {
                        activity.appIconUrl1 = jObject1.getString("imgurl1");
                        activity.appLink1 = jObject1.getString("appurl1");
                        activity.appIconUrl2 = jObject2.getString("imgurl2");
                        activity.appLink2 = jObject2.getString("appurl2");
                        activity.appIconUrl3 = jObject4.getString("imgurl4");
                        activity.appLink3 = jObject4.getString("appurl4");
                        activity.appIconUrl4 = jObject5.getString("imgurl5");
                        activity.appLink4 = jObject5.getString("appurl5");
                    } else if (link4
                            .equalsIgnoreCase(StartActivity.packageName)) {
                        activity.appIconUrl1 = jObject1.getString("imgurl1");
                        activity.appLink1 = jObject1.getString("appurl1");
                        activity.appIconUrl2 = jObject2.getString("imgurl2");
                        activity.appLink2 = jObject2.getString("appurl2");
                        activity.appIconUrl3 = jObject3.getString("imgurl3");
                        activity.appLink3 = jObject3.getString("appurl3");
                        activity.appIconUrl4 = jObject5.getString("imgurl5");
                        activity.appLink4 = jObject5.getString("appurl5");
                    } else {
                        // None of entries 1 to 4 is this app, so they fill the slots in order and
                        // entry 5 is unused. Entry 5 itself is never compared with the package
                        // name.
                        activity.appIconUrl1 = jObject1.getString("imgurl1");
                        activity.appLink1 = jObject1.getString("appurl1");
                        activity.appIconUrl2 = jObject2.getString("imgurl2");
                        activity.appLink2 = jObject2.getString("appurl2");
                        activity.appIconUrl3 = jObject3.getString("imgurl3");
                        activity.appLink3 = jObject3.getString("appurl3");
                        activity.appIconUrl4 = jObject4.getString("imgurl4");
                        activity.appLink4 = jObject4.getString("appurl4");
                    }

                    // The slots keep the full store URLs, not the stripped ids. Icons are
                    // requested for all four slots before the row becomes visible.
                    activity.imageLoader.displayImage(activity.appIconUrl1, activity.appImage1);
                    activity.imageLoader.displayImage(activity.appIconUrl2, activity.appImage2);
                    activity.imageLoader.displayImage(activity.appIconUrl3, activity.appImage3);
                    activity.imageLoader.displayImage(activity.appIconUrl4, activity.appImage4);
                    activity.findViewById(R.id.ads_ll).setVisibility(View.VISIBLE);
                } else {
                    // On a server-reported error the four slots keep whatever an earlier run
                    // stored.
                    Toast.makeText(activity,
                            "" + activity.getResources().getString(R.string.txt_error),
                            Toast.LENGTH_SHORT).show();
                    activity.findViewById(R.id.ads_ll).setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                // Malformed JSON, a missing key or too few entries all end here. Slots assigned
                // before the exception stay set, but the row stays hidden.
                e.printStackTrace();
                Toast.makeText(activity,
                        activity.getResources().getString(R.string.txt_error),
                        Toast.LENGTH_SHORT).show();
                activity.findViewById(R.id.ads_ll).setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onPreExecute() {
        // This runs on the UI thread before the fetch, so the row stays hidden for the whole load.
        activity.findViewById(R.id.ads_ll).setVisibility(View.GONE);
    }
}
