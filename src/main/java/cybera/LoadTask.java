package cybera;

import android.os.AsyncTask;

class LoadTask extends AsyncTask<Void, Void, String> {
    final Loader loader;

    LoadTask(Loader loader) {
        this.loader = loader;
    }

    @Override
    protected String doInBackground(Void... arg0) {
        String result = null;
        try {
            result = Loader.download(Loader.getUrl(loader));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        if (result == null)
            Loader.getCallback(loader).onError("");
        else
            Loader.getCallback(loader).onSuccess(result);
    }
}
