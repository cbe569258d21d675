/*
 * Shows a growing list of chat messages in a RecyclerView, one chat_item row per ChatMessage.
 * Messages are added only through the addMessage overloads. These post the list change and its
 * insert notification to the Handler given at construction, so both run together on that handler's
 * thread, in posting order. onBindViewHolder styles each row by message type, and getLast reads
 * the newest entry back.
 */
package work.bigbrain.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import work.bigbrain.R;
import work.bigbrain.module.ChatMessage;

public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ChatViewHolder> {
    /**
     * Backing list read by getItemCount and onBindViewHolder; it is changed only inside posted
     * runnables, so the size and the notifications stay in step.
     */
    private List<ChatMessage> mChatList = new ArrayList<>();
    private Handler mHandler;

    public ChatAdapter(Handler mHandler) {
        this.mHandler = mHandler;
    }

    @NonNull
    @Override
    public ChatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_item, parent, false);
        return new ChatViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ChatViewHolder holder, int position) {
        ChatMessage message = mChatList.get(position);
        holder.messageTextView.setText(message.getContent());
        holder.messageTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // 根据消息类型设置颜色和背景
        if (message.getType() == 0) {
            holder.messageTextView.setTextColor(Color.BLACK); // 黑色字体
            holder.messageTextView.setBackgroundColor(Color.argb(128, 255, 255, 255)); // 半透明白色背景
        } else if (message.getType() == 1) {
            holder.messageTextView.setTextColor(Color.WHITE); // 白色字体
            holder.messageTextView.setBackgroundColor(Color.argb(255, 50, 50, 50)); // 深色背景
        }
    }

    @Override
    public int getItemCount() {
        return mChatList.size();
    }

    public void addMessage(ChatMessage message) {
        mHandler.post(() -> {
            mChatList.add(message);
            // The new message is the last index: with 3 messages already shown it lands at index
            // 3, and size()-1 is 3.
            notifyItemInserted(mChatList.size() - 1);
        });
    }

    public void addMessage(List<ChatMessage> list) {
        mHandler.post(() -> {
            // start is read before addAll, so it is the first new index: 4 existing plus 2 added
            // gives notifyItemRangeInserted(4, 2), and an empty list notifies a range of 0.
            int start = mChatList.size();
            mChatList.addAll(list);
            notifyItemRangeInserted(start, list.size());
        });
    }

    // Method to convert SP to PX
    public static int spToPx(Context context, float sp) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        // The cast truncates toward zero: 18 sp at a scaledDensity of 1.5 gives 27 px, and 14 sp
        // at 1.75 gives 24.5, cast to 24.
        return (int) (sp * scaledDensity);
    }

    /**
     * Returns the newest message's content only when it has type 0; an empty list or a newest
     * message of another type gives null. Messages still queued on the handler are not yet in the
     * list.
     */
    public String getLast() {
        if (this.mChatList.size() > 0) {
            ChatMessage chatMessage = this.mChatList.get(mChatList.size() - 1);
            if (chatMessage.getType() == 0) {
                return chatMessage.getContent();
            }
        }
        return null;
    }

    static class ChatViewHolder extends RecyclerView.ViewHolder {
        TextView messageTextView;

        ChatViewHolder(@NonNull View itemView) {
            super(itemView);
            messageTextView = itemView.findViewById(R.id.chat_msg);
        }
    }
}
