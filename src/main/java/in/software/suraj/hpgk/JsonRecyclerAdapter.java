/*
 * Draws each JsonModel as one row with the question, five options, optional images and the correct
 * answer. When the explanation view is tapped, it opens a dialog with the explanation texts and an
 * image. Rows are recycled, so every view whose visibility can change is set explicitly in both
 * branches, and a reused row then shows nothing left from its last question. Images come in
 * through Glide. The list is the same object the activity built and is read on each bind.
 */
package in.software.suraj.hpgk;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class JsonRecyclerAdapter extends RecyclerView.Adapter<JsonRecyclerAdapter.myviewholder> {

    /**
     * Used to build the explanation dialogs. The activity passes itself here, because a Dialog
     * needs a context that can show windows.
     */
    Context context;
    ArrayList<JsonModel> vaModelList;

    public JsonRecyclerAdapter(ArrayList<JsonModel> vaModelList, Context context) {
        this.vaModelList = vaModelList;
        this.context = context;
    }

    @NonNull
    @Override
    public myviewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent gives the row its layout params. The false leaves it detached, since
        // RecyclerView attaches rows itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.items_view_answer, parent, false);
        return new myviewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final myviewholder holder, final int position) {
        // An empty fifth option hides its text view, and a recycled row shows it again. A null
        // here would throw a NullPointerException.
        if (vaModelList.get(position).getOptionE().isEmpty()) {

            holder.optE.setVisibility(View.GONE);
        } else {
            holder.optE.setVisibility(View.VISIBLE);
        }

        // An empty URL hides the question image. Otherwise it is shown, also on a recycled row that
        // hid it, and Glide loads it asynchronously, showing the placeholder until it arrives.
        if (vaModelList.get(position).getUrl0().isEmpty()) {
            holder.questionImage.setVisibility(View.GONE);

        } else {
            holder.questionImage.setVisibility(View.VISIBLE);
            Glide.with(holder.questionImage.getContext())
                    .load(vaModelList.get(position).getUrl0())
                    .placeholder(R.drawable.placeholder).into(holder.questionImage);

        }

        // The same hide-or-load rule as the question image applies to each option image, A through
        // E.
        if (vaModelList.get(position).getUrlA().isEmpty()) {
            holder.optAImage.setVisibility(View.GONE);
        } else {
            holder.optAImage.setVisibility(View.VISIBLE);
            Glide.with(holder.optAImage.getContext())
                    .load(vaModelList.get(position).getUrlA())
                    .placeholder(R.drawable.placeholder).into(holder.optAImage);
        }

        if (vaModelList.get(position).getUrlB().isEmpty()) {
            holder.optBImage.setVisibility(View.GONE);
        } else {
            holder.optBImage.setVisibility(View.VISIBLE);
            Glide.with(holder.optBImage.getContext())
                    .load(vaModelList.get(position).getUrlB())
                    .placeholder(R.drawable.placeholder).into(holder.optBImage);
        }

        if (vaModelList.get(position).getUrlC().isEmpty()) {
            holder.optCImage.setVisibility(View.GONE);
        } else {
            holder.optCImage.setVisibility(View.VISIBLE);
            Glide.with(holder.optCImage.getContext())
                    .load(vaModelList.get(position).getUrlC())
                    .placeholder(R.drawable.placeholder).into(holder.optCImage);
        }

        if (vaModelList.get(position).getUrlD().isEmpty()) {
            holder.optDImage.setVisibility(View.GONE);
        } else {
            holder.optDImage.setVisibility(View.VISIBLE);
            Glide.with(holder.optDImage.getContext())
                    .load(vaModelList.get(position).getUrlD())
                    .placeholder(R.drawable.placeholder).into(holder.optDImage);
        }

        if (vaModelList.get(position).getUrlE().isEmpty()) {
            holder.optEImage.setVisibility(View.GONE);
        } else {
            holder.optEImage.setVisibility(View.VISIBLE);
            Glide.with(holder.optEImage.getContext())
                    .load(vaModelList.get(position).getUrlE())
                    .placeholder(R.drawable.placeholder).into(holder.optEImage);
        }


        // The texts are set on every bind so they replace a recycled row's old values. The fifth
        // option gets its text even when its view is hidden.
        holder.question.setText(vaModelList.get(position).getQuestion());
        holder.optA.setText(vaModelList.get(position).getOptionA());
        holder.optB.setText(vaModelList.get(position).getOptionB());
        holder.optC.setText(vaModelList.get(position).getOptionC());
        holder.optD.setText(vaModelList.get(position).getOptionD());
        holder.optE.setText(vaModelList.get(position).getOptionE());
        // Shows the stored answer text as it is. Nothing is compared with the options.
        holder.ans.setText(vaModelList.get(position).getCorrectANS());


        // An empty explanation hides the button. The old listener from a recycled row may stay on
        // the view, but a hidden view receives no taps.
        if (vaModelList.get(position).getExplainAns().isEmpty()) {
            holder.explanationBtn.setVisibility(View.GONE);
        } else {
            holder.explanationBtn.setVisibility(View.VISIBLE);

            // A new listener is built on each bind, tied to this bind's position.
            holder.explanationBtn.setOnClickListener(onClickListener(position));
        }

    }

    /**
     * Fills the dialog views from one model. The three texts come from explainAns, explainAns1 and
     * explainAns2, and the image comes only from url, with no placeholder.
     */
    private void setDataToView(TextView textView, TextView explanation1,  TextView explanation2 ,  ImageView imageView, int position) {
        textView.setText(vaModelList.get(position).getExplainAns());
        explanation1.setText(vaModelList.get(position).getExplainAns1());
        explanation2.setText(vaModelList.get(position).getExplainAns2());

        Glide.with(imageView.getContext()).load(vaModelList.get(position).getUrl()).into(imageView);
    }

    @Override
    public int getItemCount() {
        // Counts the shared list at call time.
        return vaModelList.size();
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to this adapter. It looks up
     * the row's views once, and later binds reuse those lookups.
     */
    class myviewholder extends RecyclerView.ViewHolder {
        public ImageView questionImage, optAImage, optBImage, optCImage, optDImage, optEImage;
        public TextView question, optA, optB, optC, optD, optE, ans, explanationBtn;

        public myviewholder(View itemView) {
            super(itemView);

            questionImage = itemView.findViewById(R.id.va_image_question);
            optAImage = itemView.findViewById(R.id.va_image_a);
            optBImage = itemView.findViewById(R.id.va_image_b);
            optCImage = itemView.findViewById(R.id.va_image_c);
            optDImage = itemView.findViewById(R.id.va_image_d);
            optEImage = itemView.findViewById(R.id.va_image_e);

            question = itemView.findViewById(R.id.va_question);
            optA = itemView.findViewById(R.id.va__a);
            optB = itemView.findViewById(R.id.va__b);
            optC = itemView.findViewById(R.id.va__c);
            optD = itemView.findViewById(R.id.va__d);
            optE = itemView.findViewById(R.id.va__e);
            ans = itemView.findViewById(R.id.va__answer);
            // A TextView that works as the button for opening the explanation dialog.
            explanationBtn = itemView.findViewById(R.id.va__explanation);

        }
    }

    private View.OnClickListener onClickListener(final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built for every tap and shown with the explanations for this
                // row.
                final Dialog dialog = new Dialog(context);
                dialog.setContentView(R.layout.item_view_ans_dialog_box);
                // The position is zero-based and is joined with no space. For example, the fourth
                // row gives "Position3".
                dialog.setTitle("Position" + position);
                // The back key closes the dialog.
                dialog.setCancelable(true);

                TextView explanation = dialog.findViewById(R.id.explanation);
                TextView explanation1 = dialog.findViewById(R.id.explanation1);
                TextView explanation2 = dialog.findViewById(R.id.explanation2);

                ImageView imageView = dialog.findViewById(R.id.image);
                // The views are filled before the dialog is shown, so it opens with its content
                // already in place.
                setDataToView(explanation,explanation1, explanation2, imageView, position);
                dialog.show();
            }
        };
    }
}
