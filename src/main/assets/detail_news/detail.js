// 图文详情模板（001.html、002.html）共用的脚本：内容取自 window.java.getBody()，点击交给 window.java
var body = {};

function esc(t) {
    return String(t == null ? '' : t).replace(/[&<>"']/g, function (c) {
        return {'&': '&amp;', '<': '&lt;', '>': '&gt;', '"': '&quot;', "'": '&#39;'}[c];
    });
}

function $(id) {
    return document.getElementById(id);
}

function setBody(unused, color) {
    body = JSON.parse(window.java.getBody());
    if (color) document.documentElement.style.setProperty('--theme', color);
    $('title').innerHTML = esc(body.title);
    $('info').innerHTML = esc(body.source) + ' ' + esc(body.publishTime);
    $('text').innerHTML = body.text || '';
    var imgs = $('text').getElementsByTagName('img'), urls = [];
    for (var i = 0; i < imgs.length; i++) urls.push(imgs[i].src);
    for (var j = 0; j < imgs.length; j++) (function (j) {
        imgs[j].onclick = function () { window.java.onClickImage(JSON.stringify(urls), urls[j], '' + j); };
    })(j);
    var media = body.selfMediaFre;
    if (media) {
        $('media').style.display = 'block';
        $('media-name').innerHTML = esc(media.name);
        $('media-name').onclick = function () { window.java.onClickWeMediaDetail(media.selfMediaFreChannelId); };
        $('media-sub').onclick = function () { window.java.subscribeWeMedia(media.selfMediaFreChannelId); };
    }
    if (body.vote) {
        var v = body.vote, html = '<p>' + esc(v.title) + '</p>';
        for (var k = 0; k < v.options.length; k++) {
            html += '<button onclick="window.java.submitVote(\'' + v.id + '\',\'' + esc(v.options[k].option) + '\',\'' + (v.raffleId || '') + '\')">'
                + esc(v.options[k].option) + '</button> ';
        }
        $('vote').innerHTML = html + '<p id="vote-result"></p>';
    }
    if (body.ad) $('ad').innerHTML = '<a onclick="window.java.onClickAd()">' + esc(body.ad.title) + '</a>';
    setTop(body.topCount || 0);
    var related = body.relatedList || [], r = '';
    for (var m = 0; m < related.length; m++) {
        r += '<p class="link" onclick="window.java.onClickRelatedContent(\'' + related[m].id + '\')">' + esc(related[m].title) + '</p>';
    }
    $('related').innerHTML = r;
    var comments = body.commentList || [], c = '';
    for (var n = 0; n < comments.length; n++) {
        var cm = comments[n];
        c += '<div class="comment"><b>' + esc(cm.memberName) + '</b><p>' + esc(cm.content) + '</p>'
            + '<span id="ctop-' + cm.id + '" class="' + (cm.isToped ? 'on' : '') + '" onclick="window.java.onClickTopComment(\'' + cm.id + '\')">赞 '
            + (cm.topCount || 0) + '</span> <span onclick="window.java.onClickReplyComment(\'' + cm.id + '\')">回复</span>'
            + (cm.replyIds ? ' <span onclick="window.java.onClickMoreCommentReply(\'' + cm.id + '\',\'' + cm.replyIds + '\')">查看回复</span>' : '')
            + '<div id="reply-' + cm.id + '"></div></div>';
    }
    $('comments').innerHTML = c + '<p class="link" onclick="window.java.onClickMoreComment()">查看全部评论</p>';
}

function setTop(num) {
    $('top-num').innerHTML = num;
}

function changedToTop() {
    $('top').className = 'on';
}

function cancelTop(num) {
    setTop(num);
}

function changedToCancelTop() {
    $('top').className = '';
}

function setCommentTop(id, count) {
    var e = $('ctop-' + id);
    if (e) {
        e.innerHTML = '赞 ' + count;
        e.className = 'on';
    }
}

function setVoteResult(json) {
    var r = JSON.parse(json), e = $('vote-result');
    if (e) e.innerHTML = esc(r.message);
}

function setMoreCommentReply(id, json) {
    var list = JSON.parse(json).data || [], html = '';
    for (var i = 0; i < list.length; i++) html += '<p>' + esc(list[i].memberName) + '：' + esc(list[i].content) + '</p>';
    var e = $('reply-' + id);
    if (e) e.innerHTML = html;
}

function changeWeMediaSubscribeStatus(status) {
    $('media-sub').innerHTML = status == 1 ? '已订阅' : '订阅';
}

function changeBodyFontSize(zoom) {
    document.body.style.fontSize = zoom + '%';
}

function stopMedia() {
    var media = document.querySelectorAll('video,audio');
    for (var i = 0; i < media.length; i++) media[i].pause();
}
